/*
 * Binds order records to rows on OrderDetailActivty's order list. Each row shows the total fee, a
 * status label and an action button chosen by order_type. Below these sits a nested ListView of
 * the order's goods, fed by its own WaitPayItemAdapter and resized by ListUtil. Taps on the button
 * or on a goods row read the static tab name OrderDetailActivty.mIntent at click time to choose
 * the target: the payment screen, the coupon code screen, the review screen, a product detail
 * screen, or the activity's getReceiver call. The list comes from setmList, and a null list gives
 * no rows.
 */
package com.raldeno.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.pay.demo.PayDemoActivity;
import com.raldeno.data.Count;
import com.raldeno.jiaolian.EvaluateMeActivity;
import com.raldeno.jiaolian.LookCheckActivity;
import com.raldeno.jiaolian.OrderDetailActivty;
import com.raldeno.jiaolian.R;
import com.raldeno.jiaolian.ToProductDataActivity;
import com.raldeno.tools.ListUtil;
import com.raldeno.tools.ToActivityUtil;

import java.util.List;

public class WaitPayAdapter extends BaseAdapter {

	private OrderDetailActivty mActivity;
	private LayoutInflater mInflater;
	private List<Count> mList;
	/**
	 * Both fields are overwritten on every bind, so they hold only the goods adapter and goods
	 * list of the most recently built row.
	 */
	private WaitPayItemAdapter mItemAdapter;
	private List<Count.GoodList> mItemList;
	public WaitPayAdapter(OrderDetailActivty mActivity) {
		super();
		this.mActivity = mActivity;
		this.mInflater = LayoutInflater.from(mActivity);
	}

	public void setmList(List<Count> mList){
		this.mList = mList;
	}
	
	@Override
	public int getCount() {
		return mList != null ? mList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHorder mHorder;
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.waitpay_item, null);
			mHorder = new ViewHorder();
			mHorder.mPay = (TextView) convertView.findViewById(R.id.waitpay_item_pay);
			mHorder.mPrice = (TextView) convertView.findViewById(R.id.waitpay_item_price);
			mHorder.mListView = (ListView) convertView.findViewById(R.id.waitpay_item_lv);
			mHorder.mDistance = (TextView) convertView.findViewById(R.id.waitpay_item_distance);
			convertView.setTag(mHorder);
		}else{
			mHorder = (ViewHorder) convertView.getTag();
		}
		mHorder.mPrice.setText(mList.get(position).getTotal_fee());
		// A new goods adapter is made on each bind, so a recycled row never shows the previous
		// order's goods or shop name.
		mItemList = mList.get(position).getGoods_list();
		mItemAdapter = new WaitPayItemAdapter(mActivity, mItemList);
		mItemAdapter.setmShopName(mList.get(position).getShop_name());
		
		// The order_type codes map to labels. 1 is waiting for payment, 2 waiting for shipment, 3
		// waiting for receipt, 4 waiting for use, 5 waiting for a review, and 6 done. 6 and 2 hide
		// the button. A code not listed here leaves the row's previous button and label in place.
		if(mList.get(position).getOrder_type().equals("6")){
			mHorder.mPay.setVisibility(View.GONE);
			mHorder.mDistance.setText("已完成");
		}else if(mList.get(position).getOrder_type().equals("1")){
			mHorder.mPay.setVisibility(View.VISIBLE);
			mHorder.mPay.setText("付款");
			mHorder.mDistance.setText("待付款");
		}else if(mList.get(position).getOrder_type().equals("2")){
			mHorder.mDistance.setText("待发货");
			mHorder.mPay.setVisibility(View.GONE);
		}else if(mList.get(position).getOrder_type().equals("3")){
			mHorder.mDistance.setText("待收货");
			mHorder.mPay.setVisibility(View.VISIBLE);
			mHorder.mPay.setText("确认收货");
		}else if(mList.get(position).getOrder_type().equals("4")){
			mHorder.mPay.setVisibility(View.VISIBLE);
			mHorder.mPay.setText("查看劵码");
			mHorder.mDistance.setText("待使用订单");
		}else if(mList.get(position).getOrder_type().equals("5")){
			mHorder.mPay.setVisibility(View.VISIBLE);
			mHorder.mPay.setText("评价");
			mHorder.mDistance.setText("待评价订单");
		}
		
		// The nested list is measured after its adapter is set, so its height comes from this
		// order's goods rather than from whatever the recycled row held.
		mHorder.mListView.setAdapter(mItemAdapter);
		ListUtil.setListViewHeightBasedOnChildren(mHorder.mListView);
		
		// Both listeners are replaced on every bind and capture this bind's position, so taps on a
		// recycled row act on the order it now shows.
		mHorder.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int itemPosition,
					long id) {
				toActivity(position, itemPosition);
			}
		});
		
		// The action of the button depends on the order list tab currently shown
		mHorder.mPay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// OrderDetailActivty.mIntent is read at tap time and must be non-null. On the all
				// tab the order's own type picks the action: 1 pays, 4 opens the coupon code
				// screen, 3 asks the activity to confirm receipt, and 5 opens the review screen.
				// Other types do nothing.
				if(OrderDetailActivty.mIntent.equals("all")){
					if(mList.get(position).getOrder_type().equals("1")){
						   // The payment screen gets the order id, order number, subject and
						   // amount, all taken from the order's order_info.
						   Intent intent = new Intent();
						   intent.putExtra("order_id", mList.get(position).getOrder_info().getOrder_id());
						   intent.putExtra("order_sn", mList.get(position).getOrder_info().getOrder_sn());
						   intent.putExtra("name", mList.get(position).getOrder_info().getSubject());
						   intent.putExtra("amount", mList.get(position).getOrder_info().getOrder_amount());
						   intent.setClass(mActivity, PayDemoActivity.class);
						   mActivity.startActivity(intent);
					}
					if(mList.get(position).getOrder_type().equals("4")){
						ToActivityUtil.toProductInputActivity(mActivity, LookCheckActivity.class, "order_id", mList.get(position).getOrder_id());
					}
					if(mList.get(position).getOrder_type().equals("3")){
						mActivity.getReceiver(mList.get(position).getOrder_id());
					}
					if(mList.get(position).getOrder_type().equals("5")){
						ToActivityUtil.toProductInputActivity(mActivity, EvaluateMeActivity.class, "order_id", mList.get(position).getOrder_id());
					}
				}else if(OrderDetailActivty.mIntent.equals("await_pay")){
					   Intent intent = new Intent();
					   intent.putExtra("order_id", mList.get(position).getOrder_info().getOrder_id());
					   intent.putExtra("order_sn", mList.get(position).getOrder_info().getOrder_sn());
					   intent.putExtra("name", mList.get(position).getOrder_info().getSubject());
					   intent.putExtra("amount", mList.get(position).getOrder_info().getOrder_amount());
					   intent.setClass(mActivity, PayDemoActivity.class);
					   mActivity.startActivity(intent);
				}else if(OrderDetailActivty.mIntent.equals("await_use")){
					ToActivityUtil.toProductInputActivity(mActivity, LookCheckActivity.class, "order_id", mList.get(position).getOrder_id());
				}else if(OrderDetailActivty.mIntent.equals("shipped")){
					mActivity.getReceiver(mList.get(position).getOrder_id());
				}else{
					ToActivityUtil.toProductInputActivity(mActivity, EvaluateMeActivity.class, "order_id", mList.get(position).getOrder_id());
				}
			}
		});
		
		return convertView;
	}
	
	class ViewHorder{
		private TextView mPrice;
		private TextView mPay;
		private TextView mDistance;
		private ListView mListView;
	}
	
    /**
     * Opens the screen for a tapped goods row of the order at position. Each matching tab sends
     * intype set to the tab name, plus the order id and total fee, to ToProductDataActivity. The
     * exceptions are await_use, which opens the coupon code screen, and await_pay below. A tab
     * value not listed here starts nothing.
     */
    private void toActivity(int position, int i){
    	if(OrderDetailActivty.mIntent.equals("all")){
			ToActivityUtil.toProductInputActivity2(mActivity, ToProductDataActivity.class, "intype", "all", "order_id", mList.get(position).getOrder_id(), "amount", mList.get(position).getTotal_fee());
    	}
    	if(OrderDetailActivty.mIntent.equals("await_pay")){
    		// await_pay builds its intent by hand to add the order number, the subject and the
    		// order_info amount; the order id comes from the order itself, not from order_info.
    		Intent intent = new Intent();
    		intent.putExtra("intype", "await_pay");
    		intent.putExtra("order_id", mList.get(position).getOrder_id());
    		intent.putExtra("order_sn", mList.get(position).getOrder_info().getOrder_sn());
    		intent.putExtra("name", mList.get(position).getOrder_info().getSubject());
    		intent.putExtra("amount", mList.get(position).getOrder_info().getOrder_amount());
    		intent.setClass(mActivity, ToProductDataActivity.class);
    		mActivity.startActivity(intent);
    	}
    	if(OrderDetailActivty.mIntent.equals("await_ship")){
			ToActivityUtil.toProductInputActivity2(mActivity, ToProductDataActivity.class, "intype", "await_ship", "order_id", mList.get(position).getOrder_id(), "amount", mList.get(position).getTotal_fee());
    	}
    	if(OrderDetailActivty.mIntent.equals("shipped")){
			ToActivityUtil.toProductInputActivity2(mActivity, ToProductDataActivity.class, "intype", "shipped", "order_id", mList.get(position).getOrder_id(), "amount", mList.get(position).getTotal_fee());
    	}
    	if(OrderDetailActivty.mIntent.equals("await_use")){
    		ToActivityUtil.toProductInputActivity(mActivity, LookCheckActivity.class, "order_id", mList.get(position).getOrder_id());
    	}
    	if(OrderDetailActivty.mIntent.equals("await_comment")){
			ToActivityUtil.toProductInputActivity2(mActivity, ToProductDataActivity.class, "intype", "await_comment", "order_id", mList.get(position).getOrder_id(), "amount", mList.get(position).getTotal_fee());
    	}
	}
}
