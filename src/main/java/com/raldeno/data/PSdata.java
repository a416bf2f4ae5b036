package com.raldeno.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Product detail: the goods (first one shown), its description pages and its pictures.
 */
public class PSdata {

	/**
	 * Only the first entry is shown, so an empty list leaves nothing to display.
	 */
	private List<Goods> goods;
	private String[] desc;
	/**
	 * PictureC is Serializable and the list is an ArrayList, so this list can go into an Intent
	 * extra for PagerActivity.
	 */
	private ArrayList<PictureC> picture;

	public List<Goods> getGoods() {
		return goods;
	}

	public String[] getDesc() {
		return desc;
	}

	public ArrayList<PictureC> getPicture() {
		return picture;
	}

	/**
	 * Name, price, summary and thumbnail of the product.
	 */
	public static class Goods {

		private String goods_name;
		private String shop_price;
		private String goods_brief;
		private String goods_thumb;

		public String getGoods_name() {
			return goods_name;
		}

		public String getShop_price() {
			return shop_price;
		}

		public String getGoods_brief() {
			return goods_brief;
		}

		public String getGoods_thumb() {
			return goods_thumb;
		}
	}

	/**
	 * One picture of the product; handed to the picture viewer.
	 */
	public static class PictureC implements Serializable {

		/**
		 * This URL is what PagerActivity loads for each page.
		 */
		private String thumb_url;

		public String getThumb_url() {
			return thumb_url;
		}
	}

}
