/*
 * Groups a cart's goods list with its Total; getGoods_list hands back the stored list itself, so
 * callers' changes alter the cart.
 */
package com.raldeno.data;

import java.util.ArrayList;

public class ShopCart {
	 private ArrayList<ShopGoods>  goods_list;
	 private Total total;//总计

	public ArrayList<ShopGoods> getGoods_list() {
		return goods_list;
	}

	public void setGoods_list(ArrayList<ShopGoods> goods_list) {
		this.goods_list = goods_list;
	}

	public Total getTotal() {
		return total;
	}

	public void setTotal(Total total) {
		this.total = total;
	}
	 
	 
	 
}
