/*
 * Shows a user's activity orders as list rows and lets each row pay, cancel, delete, review or
 * open its details according to the order's status. For each row, getView copies one map into an
 * OrderDetailsBean, fills in the texts and image, then picks button labels and click handlers by
 * the status text. Handlers post a JSON body, with the cookie stored in shared preferences,
 * through HttpGetDate and act in its asynchronous callback: they show toasts, remove the row from
 * the list, start a WeChat payment or open another screen. The fields api, cookie, cancelTag,
 * mOrderDetailsBean and the two response beans are shared by all rows and overwritten by each bind
 * or callback. The list given to the constructor or refreshData is changed in place when a cancel
 * or delete succeeds.
 */
package com.weltenor.kemiBear.adapter;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.activity.GoCommentActivity;
import com.weltenor.kemiBear.activity.MyActivityDetailsActivity;
import com.weltenor.kemiBear.activity.PaySuccessActivity;
import com.weltenor.kemiBear.app.ActivityUtils;
import com.weltenor.kemiBear.base.BaseSharedPreferences;
import com.weltenor.kemiBear.bean.DefaultBean;
import com.weltenor.kemiBear.bean.OrderDetailsBean;
import com.weltenor.kemiBear.bean.PayBean;
import com.weltenor.kemiBear.http.HttpGetDate;
import com.weltenor.kemiBear.utils.DBLog;
import com.weltenor.kemiBear.utils.GetIpUtils;
import com.weltenor.kemiBear.utils.ShowDialog;
import com.weltenor.kemiBear.views.CustomDialog;
import com.weltenor.kemiBear.views.RoundCornerImageView;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedList;

import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for the order list; also implements View.OnClickListener so any view given this adapter
 * as its listener reports clicks to the Callback.
 */
public class MyActivityAdapter extends BaseAdapter implements
		android.view.View.OnClickListener {

	/**
	 * Used to inflate rows, load images with Glide, build dialogs, read preferences and start
	 * activities, so it must be the live host activity.
	 */
	private FragmentActivity mContext;
	/**
	 * One map per order, keyed by the names read in getView; the adapter holds the caller's list
	 * itself, so successful cancels and deletes remove entries from it.
	 */
	private LinkedList<HashMap<String, Object>> data;
	/**
	 * Receives clicks forwarded by onClick; it is not called anywhere else here.
	 */
	private Callback mCallback;

	public MyActivityAdapter(FragmentActivity context,
			LinkedList<HashMap<String, Object>> data, Callback callback) {
		this.mContext = context;
		this.data = data;
		this.mCallback = callback;
	}

	/**
	 * Swaps in a new list reference without copying it and redraws every visible row.
	 */
	public void refreshData(LinkedList<HashMap<String, Object>> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The list must be non-null before the list view asks for its size, since neither the
		// constructor nor refreshData checks it.
		return data.size();
	}

	@Override
	public Object getItem(int pos) {
		return data.get(pos);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Inflation and view lookups run only for a new row view; a recycled view brings its
		// holder back through its tag.
		if (convertView == null) {
			// A null parent means the root layout's own layout params are not applied, which is
			// what the SuppressLint annotation covers.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.myactivity_item, null);
			viewHolder = new ViewHolder();
			viewHolder.activity_name = (TextView) convertView
					.findViewById(R.id.activity_name);
			viewHolder.activity_time = (TextView) convertView
					.findViewById(R.id.activity_time);
			viewHolder.join_number = (TextView) convertView
					.findViewById(R.id.join_number);
			viewHolder.activity_img = (RoundCornerImageView) convertView
					.findViewById(R.id.activity_img);
			viewHolder.order_left = (Button) convertView
					.findViewById(R.id.order_left);
			viewHolder.order_right = (Button) convertView
					.findViewById(R.id.order_right);
			viewHolder.order_right2 = (Button) convertView
					.findViewById(R.id.order_right2);
			viewHolder.my_activity = (LinearLayout) convertView
					.findViewById(R.id.my_activity);
			// Storing the holder in the tag lets later binds of this recycled view skip
			// findViewById.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Preferences are read again on every bind, so the cookie sent by the handlers is the
		// value stored when the row was last drawn; it is empty if none was stored.
		mBaseSharedPreferences = new BaseSharedPreferences(mContext,
				BaseSharedPreferences.UserInfo);
		cookie = mBaseSharedPreferences.mSharedPreferences.getString(
				BaseSharedPreferences.COOKIE, "");

		mOrderDetailsBean = new OrderDetailsBean();
		// String.valueOf turns a missing map entry into the text "null" rather than null, so
		// getters on this bean see text for every field set here.
		mOrderDetailsBean.setOrderId(String.valueOf(
				data.get(position).get("orderId")));
		mOrderDetailsBean.setOrderNumber(String.valueOf(data.get(position).get("orderNumber")));
		mOrderDetailsBean.setActivityTime(String.valueOf(data.get(position).get("activityTime")));
		mOrderDetailsBean.setOrderTime(String.valueOf(data.get(position).get("orderTime")));
		mOrderDetailsBean.setActivityName(String.valueOf(data.get(position).get("activityName")));
		mOrderDetailsBean.setActivityImageUrl(String.valueOf(data.get(position).get("activityImageUrl")));
		// Concatenating with an empty string has the same effect as String.valueOf: a missing
		// count becomes "null".
		mOrderDetailsBean.setActivityUserCount(data.get(position).get("activityUserCount")+ "");
		mOrderDetailsBean.setOrderAmount(String.valueOf(data.get(position).get("orderAmount")));
		mOrderDetailsBean.setAccompanyingNumber(data.get(position).get("accompanyingNumber") + "");
		mOrderDetailsBean.setMobile(String.valueOf(data.get(position).get("mobile")));
		mOrderDetailsBean.setOrderStatus(String.valueOf(data.get(position).get("orderStatus")));
		mOrderDetailsBean.setUseRedPackage(String.valueOf(data.get(position).get("useRedPackage")));
		mOrderDetailsBean.setPayPrice(String.valueOf(data.get(position).get("payPrice")));
		mOrderDetailsBean.setOrderTime(String.valueOf(data.get(position).get("orderTime")));
		mOrderDetailsBean.setContactsName(String.valueOf(data.get(position).get("contactsName")));
		mOrderDetailsBean.setContactsMobile(String.valueOf(data.get(position).get("contactsMobile")));
		mOrderDetailsBean.setRemarks(String.valueOf(data.get(position).get("remarks")));
		mOrderDetailsBean.setIsContainTask(String.valueOf(data.get(position).get("isContainTask")));
		// The row's handlers use this row's order; the field is overwritten by later rows
		final OrderDetailsBean itemBean = mOrderDetailsBean;

		viewHolder.activity_name.setText(mOrderDetailsBean.getActivityName());
		// The time and sign-up count are shown with fixed Chinese prefix and suffix text around
		// the stored values.
		viewHolder.activity_time.setText("活动时间:"
				+ mOrderDetailsBean.getActivityTime());
		viewHolder.join_number.setText(mOrderDetailsBean.getAccompanyingNumber()
				+ "人报名");

		// The stored image value is a relative path appended to a fixed host; the same hint
		// drawable shows while loading and when loading fails.
		Glide.with(mContext)
				.load("http://images.example/"
						+ mOrderDetailsBean.getActivityImageUrl())
				.placeholder(R.mipmap.my_activity_hint)
				.error(R.mipmap.my_activity_hint).into(viewHolder.activity_img);

		// Recycled rows may come from an assess_off row, which hides the first right button and
		// shows the second, so both are reset before the status branches run.
		viewHolder.order_right.setVisibility(View.VISIBLE);
		viewHolder.order_right2.setVisibility(View.GONE);

		// Six status texts have branches: to_pay, not_sign, assess_to, assess_off, canceled and
		// refunded. For any other status no branch runs, so the left button keeps the text and
		// listener a recycled view last had.
		if (mOrderDetailsBean.getOrderStatus().equals("to_pay")) {
			// The WeChat API object is made only while binding a to_pay row and kept in a shared
			// field, so the pay callback uses the instance held when the response arrives.
			api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
			// An unpaid order offers cancel on the left and pay on the right.
			viewHolder.order_left.setText("取消订单");
			viewHolder.order_right.setText("去支付");
			viewHolder.order_right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					 // The request params stay empty; the order data travels only in the JSON
					 // entity.
					 RequestParams mParamActivity = new RequestParams();
					 JSONObject jsonObject = new JSONObject();
					 // The progress dialog opened here is dismissed in both branches of the
					 // response callback.
					 ShowDialog.showDialog(mContext, "支付中...", true, null);
				        try {	
				        	// The payment request is identified by the order number, not the order
				        	// id, together with the device's IP and a fixed channel value.
				        	jsonObject.put("orderPayID",itemBean.getOrderNumber());
			        	jsonObject.put("orderPayIP",GetIpUtils.getHostIP());
			            jsonObject.put("payChannel","02");
			        	
				             // getBytes with a charset name declares UnsupportedEncodingException,
				             // which is why the second catch exists; UTF-8 keeps any non-ASCII
				             // text intact.
				             ByteArrayEntity entity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
			        entity.setContentType(new BasicHeader("Content-Type", "application/json"));
					 	// The trailing "payOrder" argument is the method name that the callback
					 	// below compares before acting.
					 	HttpGetDate.getInstance().payOrder(mContext, cookie, entity, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
							
							@Override
							public void getHttpData(int httpCode, Object myobObject, String method) {
								// A handler acts only when the callback carries its own method
								// name and httpCode is 0. Any other callback only closes the
								// progress dialog.
								if (method.equals("payOrder") && httpCode==HttpGetDate.HTTP_CODE_SUCCESSFUL) {
									ShowDialog.dissmiss();
								Gson	gson = new Gson();
									// The response text is parsed into the shared mPayBean field;
									// its code decides which of the three branches below runs.
									mPayBean = gson.fromJson(myobObject.toString(), PayBean.class);
									// Code "1" carries the WeChat pay parameters; without the
									// WeChat app installed only a toast is shown and nothing is
									// stored.
									if (mPayBean.getCode().equals("1")) {
									     if(!api.isWXAppInstalled()){  
									    	 DBLog.showToast("请先安装微信应用", mContext); 
									     } 
									     else {
											
									    	// Each PayReq field is copied one to one from the
									    	// result, with wxpackage going into packageValue;
									    	// sendReq hands the request to the WeChat app.
									    	PayReq payReq = new PayReq();  
										    payReq.appId = mPayBean.getResult().getAppid();  
										    payReq.partnerId =mPayBean.getResult().getPartnerid();  
										    payReq.prepayId = mPayBean.getResult().getPrepayid(); 
										    payReq.packageValue =mPayBean.getResult().getWxpackage();
										    payReq.nonceStr = mPayBean.getResult().getNoncestr(); 
										    payReq.timeStamp = mPayBean.getResult().getTimestamp();  
										    payReq.sign = mPayBean.getResult().getSign();  
										    api.sendReq(payReq); 
										    // After handing off to WeChat, the order's
										    // isContainTask value and isTicket "1" are written to
										    // the UserInfo preferences; the puts sit between
										    // openEditor and closeEditor.
										    mBaseSharedPreferences = new BaseSharedPreferences(mContext, BaseSharedPreferences.UserInfo);
									       mBaseSharedPreferences.openEditor();
									       mBaseSharedPreferences.editor.putString("isContainTask", itemBean.getIsContainTask());
									       mBaseSharedPreferences.editor.putString("isTicket", "1");
									       mBaseSharedPreferences.closeEditor();
									     }
									}
									else if (mPayBean.getCode().equals("2")) {
										mBaseSharedPreferences = new BaseSharedPreferences(mContext, BaseSharedPreferences.UserInfo);
									       mBaseSharedPreferences.openEditor();
									       mBaseSharedPreferences.editor.putString("isContainTask", itemBean.getIsContainTask());
									       mBaseSharedPreferences.editor.putString("isTicket", "1");
									       mBaseSharedPreferences.closeEditor();
										ActivityUtils.next(mContext, PaySuccessActivity.class, true);
									}
									else {
										// Any other code only shows the message the server
										// returned.
										DBLog.showToast(mPayBean.getMes(), mContext);
								}	
							} else {
								ShowDialog.dissmiss();
							}
						}
						},"payOrder");
				        } catch (JSONException e) {	
				              e.printStackTrace();	
				        } catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}	
				}
			});

			// Cancelling first asks for confirmation; the request is sent only when the positive
			// button is pressed.
			viewHolder.order_left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CustomDialog.Builder builder = new CustomDialog.Builder(
							mContext);
					builder.setMessage("是否取消订单?");
					builder.setPositiveButton("是",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// The confirm dialog is closed before the progress dialog
									// opens, so the two are not shown together.
									dialog.dismiss();
									ShowDialog.showDialog(mContext, "提交中...", false, null);
										RequestParams mParamActivity = new RequestParams();
										JSONObject jsonObject = new JSONObject();
										try {	
											 // The cancel request carries both the order id and
											 // the status the row was bound with.
											 jsonObject.put("orderId",itemBean.getOrderId());
										        jsonObject.put("orderStatus",itemBean.getOrderStatus());
											             ByteArrayEntity entity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
											        entity.setContentType(new BasicHeader("Content-Type", "application/json"));
											 	HttpGetDate.getInstance().cancelMyActivity(mContext, cookie, entity, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
											 		
											 		@Override
											 		public void getHttpData(int httpCode, Object myobObject, String method) {
											 			if (method.equals("cancelMyActivity") && httpCode==HttpGetDate.HTTP_CODE_SUCCESSFUL) {
											 				ShowDialog.dissmiss();
														 Gson gson = new Gson();
														 mDefaultBean = gson.fromJson(myobObject.toString(), DefaultBean.class);
														 if(mDefaultBean.getCode().equals("1")) { 
														    	// position is the index captured when the row was
														    	// bound, so the removal targets whatever entry sits
														    	// at that index when the response arrives;
														    	// notifyDataSetChanged then redraws the list.
														    	data.remove(position);
														       MyActivityAdapter.this.notifyDataSetChanged();
														       DBLog.showToast(mDefaultBean.getMes(), mContext); 
															 // cancelTag records the outcome in a field shared by
															 // all rows; it is read only when a row is next
															 // bound.
															 cancelTag = "取消成功";
														}
														 else {
															 DBLog.showToast(mDefaultBean.getMes(), mContext); 
															 cancelTag = "取消失败";
														 }
											 		} else {
											 			ShowDialog.dissmiss();
											 		}
											 	}
											 		},"cancelMyActivity");
											        } catch (JSONException e) {	
											              e.printStackTrace();	
											        } catch (UnsupportedEncodingException e) {
														e.printStackTrace();
													}	
											 	
									}									
							});
					builder.setNegativeButton("否",
							new DialogInterface.OnClickListener() { 
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});

					builder.create().show();
				}
			});
			
			// The tag gets whatever cancelTag holds at bind time: empty until some cancel or
			// delete response has set it, otherwise the outcome of the latest one.
			viewHolder.order_left.setTag(cancelTag);
		} else if (mOrderDetailsBean.getOrderStatus().equals("not_sign")) {
			// An order awaiting sign-in can only ask for a refund, so the right button is hidden.
			viewHolder.order_left.setText("申请退款");	
			viewHolder.order_right.setVisibility(View.GONE);
			viewHolder.order_left
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							 CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
							    // The refund dialog shows a service phone number and, on confirm,
							    // opens the dialer with that number filled in.
							    builder.setMessage("申请退款请拨打客服电话\n010-12345678");
							    builder.setPositiveButton("好", new DialogInterface.OnClickListener() {
							        public void onClick(DialogInterface dialog, int which) {
							        // ACTION_DIAL only opens the dialer; the user still places the
							        // call. NEW_TASK lets the intent start from this context.
							        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:010-12345678"));
									intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							       mContext.startActivity(intent);
							       dialog.dismiss();
							        }
							    });
							    builder.setNegativeButton("否", new DialogInterface.OnClickListener() {

							        public void onClick(DialogInterface dialog, int which) {
							            dialog.dismiss();
							        }
							    });

							    builder.create().show();
						}
					});
		} else if (mOrderDetailsBean.getOrderStatus().equals("assess_to")) {
			// An order awaiting review offers delete on the left and review on the right.
			viewHolder.order_left.setText("删除订单");
			viewHolder.order_left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CustomDialog.Builder builder = new CustomDialog.Builder(
							mContext);
					builder.setMessage("是否删除订单?");
					builder.setPositiveButton("是",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									ShowDialog.showDialog(mContext, "提交中...", false, null);
									RequestParams mParamActivity = new RequestParams();
									JSONObject jsonObject = new JSONObject();
									try {	
										 // Delete sends only the order id, unlike cancel, which
										 // also sends the status.
										 jsonObject.put("orderId",itemBean.getOrderId());
									             ByteArrayEntity entity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
										        entity.setContentType(new BasicHeader("Content-Type", "application/json"));
										 	HttpGetDate.getInstance().deletMyActivity(mContext, cookie, entity, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
										 		
										 		@Override
										 		public void getHttpData(int httpCode, Object myobObject, String method) {
										 			if (method.equals("deletMyActivity") && httpCode==HttpGetDate.HTTP_CODE_SUCCESSFUL) {
										 				ShowDialog.dissmiss();
													 Gson gson = new Gson();
													 mDefaultBean = gson.fromJson(myobObject.toString(), DefaultBean.class);
													 if(mDefaultBean.getCode().equals("1")) { 
		 											    	// As with cancel, a success removes the entry at the
		 											    	// index captured at bind time and redraws the list.
		 											    	data.remove(position);
		 											       MyActivityAdapter.this.notifyDataSetChanged();
		 											       DBLog.showToast(mDefaultBean.getMes(), mContext); 
		 												}
													 else {
														 DBLog.showToast(mDefaultBean.getMes(), mContext); 
													 }
										 		} else {
										 			ShowDialog.dissmiss();
										 		}
										 	}
										 	
										 		},"deletMyActivity");
										        } catch (JSONException e) {	
										              e.printStackTrace();	
										        } catch (UnsupportedEncodingException e) {
													e.printStackTrace();
												}	
								}
							});
					builder.setNegativeButton("否",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					builder.create().show();
				}
			});
			viewHolder.order_right.setText("评价");
			viewHolder.order_right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					// The review screen receives just the order id in a bundle.
					bundle.putString("orderId",
							itemBean.getOrderId());
					ActivityUtils.next(mContext,
							GoCommentActivity.class, bundle);
				}
			});
		} else if (mOrderDetailsBean.getOrderStatus().equals("assess_off")) {
			// A reviewed order offers delete, and the second right button replaces the first.
			viewHolder.order_left.setText("删除订单");
			viewHolder.order_left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CustomDialog.Builder builder = new CustomDialog.Builder(
							mContext);
					builder.setMessage("是否删除订单?");
					builder.setPositiveButton("是",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									ShowDialog.showDialog(mContext, "提交中...", false, null);
									RequestParams mParamActivity = new RequestParams();
									JSONObject jsonObject = new JSONObject();
									try {	
										 jsonObject.put("orderId",itemBean.getOrderId());
									             ByteArrayEntity entity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
										        entity.setContentType(new BasicHeader("Content-Type", "application/json"));
										 	HttpGetDate.getInstance().deletMyActivity(mContext, cookie, entity, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
										 		
										 		@Override
										 		public void getHttpData(int httpCode, Object myobObject, String method) {
										 			if (method.equals("deletMyActivity") && httpCode==HttpGetDate.HTTP_CODE_SUCCESSFUL) {
										 				ShowDialog.dissmiss();
													 Gson gson = new Gson();
													 mDefaultBean = gson.fromJson(myobObject.toString(), DefaultBean.class);
													 if(mDefaultBean.getCode().equals("1")) { 
		 											    	data.remove(position);
		 											       MyActivityAdapter.this.notifyDataSetChanged();
		 											       DBLog.showToast(mDefaultBean.getMes(), mContext); 
		 												}
													 else {
														 DBLog.showToast(mDefaultBean.getMes(), mContext); 
													 }
										 		} else {
										 			ShowDialog.dissmiss();
										 		}
										 	}
										 	
										 		},"deletMyActivity");
										        } catch (JSONException e) {	
										              e.printStackTrace();	
										        } catch (UnsupportedEncodingException e) {
													e.printStackTrace();
												}	
								}
							});
					builder.setNegativeButton("否",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					builder.create().show();
				}
			});
			viewHolder.order_right.setVisibility(View.GONE);
			viewHolder.order_right2.setVisibility(View.VISIBLE);
			viewHolder.order_right2
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					});
		} else if (mOrderDetailsBean.getOrderStatus().equals("canceled")) {
			// Cancelled and refunded orders offer only delete, and the right button is hidden.
			viewHolder.order_left.setText("删除订单");
			viewHolder.order_right.setVisibility(View.GONE);
			viewHolder.order_left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CustomDialog.Builder builder = new CustomDialog.Builder(
							mContext);
					builder.setMessage("是否删除订单?");
					builder.setPositiveButton("是",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									ShowDialog.showDialog(mContext, "提交中...", false, null);
									RequestParams mParamActivity = new RequestParams();
									JSONObject jsonObject = new JSONObject();
									try {	
										 jsonObject.put("orderId",itemBean.getOrderId());
									             ByteArrayEntity entity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
										        entity.setContentType(new BasicHeader("Content-Type", "application/json"));
										 	HttpGetDate.getInstance().deletMyActivity(mContext, cookie, entity, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
										 		
										 		@Override
										 		public void getHttpData(int httpCode, Object myobObject, String method) {
										 			if (method.equals("deletMyActivity") && httpCode==HttpGetDate.HTTP_CODE_SUCCESSFUL) {
										 				ShowDialog.dissmiss();
													 Gson gson = new Gson();
													 mDefaultBean = gson.fromJson(myobObject.toString(), DefaultBean.class);
													 if(mDefaultBean.getCode().equals("1")) { 
		 											    	data.remove(position);
		 											       MyActivityAdapter.this.notifyDataSetChanged();
		 											       DBLog.showToast(mDefaultBean.getMes(), mContext); 
		 												 // Unlike the other delete handlers, this one also
		 												 // records its outcome in cancelTag.
		 												 cancelTag = "取消成功";
		 												}
													 else {
														 DBLog.showToast(mDefaultBean.getMes(), mContext); 
														 cancelTag = "取消失败";
													 }
										 		} else {
										 			ShowDialog.dissmiss();
										 		}
										 	}
										 	
										 		},"deletMyActivity");
										        } catch (JSONException e) {	
										              e.printStackTrace();	
										        } catch (UnsupportedEncodingException e) {
													e.printStackTrace();
												}	
										 	
									}

							});
					builder.setNegativeButton("否",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					builder.create().show();
				}
			});
			// The tag goes on the right button, which this branch hides, and it takes the
			// cancelTag value current at bind time.
			viewHolder.order_right.setTag(cancelTag);
		} else if (mOrderDetailsBean.getOrderStatus().equals("refunded")) {
			// Refunded orders behave like cancelled ones: delete only, with the outcome recorded
			// in cancelTag.
			viewHolder.order_left.setText("删除订单");
			viewHolder.order_right.setVisibility(View.GONE);
			viewHolder.order_left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CustomDialog.Builder builder = new CustomDialog.Builder(
							mContext);
					builder.setMessage("是否删除订单?");
					builder.setPositiveButton("是",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									ShowDialog.showDialog(mContext, "提交中...", false, null);
									RequestParams mParamActivity = new RequestParams();
									JSONObject jsonObject = new JSONObject();
									try {	
										 jsonObject.put("orderId",itemBean.getOrderId());
									             ByteArrayEntity entity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
										        entity.setContentType(new BasicHeader("Content-Type", "application/json"));
										 	HttpGetDate.getInstance().deletMyActivity(mContext, cookie, entity, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
										 		
										 		@Override
										 		public void getHttpData(int httpCode, Object myobObject, String method) {
										 			if (method.equals("deletMyActivity") && httpCode==HttpGetDate.HTTP_CODE_SUCCESSFUL) {
										 				ShowDialog.dissmiss();
													 Gson gson = new Gson();
													 mDefaultBean = gson.fromJson(myobObject.toString(), DefaultBean.class);
													 if(mDefaultBean.getCode().equals("1")) { 
		 											    	data.remove(position);
		 											       MyActivityAdapter.this.notifyDataSetChanged();
		 											       DBLog.showToast(mDefaultBean.getMes(), mContext); 
		 												 cancelTag = "取消成功";
		 												}
													 else {
														 DBLog.showToast(mDefaultBean.getMes(), mContext); 
														 cancelTag = "取消失败";
													 }
										 		} else {
										 			ShowDialog.dissmiss();
										 		}
										 	}
										 	
										 		},"deletMyActivity");
										        } catch (JSONException e) {	
										              e.printStackTrace();	
										        } catch (UnsupportedEncodingException e) {
													e.printStackTrace();
												}	
										 	
									}

							});
					builder.setNegativeButton("否",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					builder.create().show();
				}
			});
			// As in the cancelled branch, the hidden right button is tagged with the cancelTag
			// value current at bind time.
			viewHolder.order_right.setTag(cancelTag);
		}

		// Tapping the whole row opens the details screen for the order.
		viewHolder.my_activity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The bean is rebuilt from the map at position when the row is tapped, not taken
				// from itemBean, so it reflects the list as it stands at that moment; it is also
				// stored in the shared field.
				mOrderDetailsBean = new OrderDetailsBean();
				mOrderDetailsBean.setOrderId(String.valueOf(
						data.get(position).get("orderId")));
				mOrderDetailsBean.setOrderNumber(String.valueOf(data.get(position).get("orderNumber")));
				mOrderDetailsBean.setActivityTime(String.valueOf(data.get(position).get("activityTime")));
				mOrderDetailsBean.setOrderTime(String.valueOf(data.get(position).get("orderTime")));
				mOrderDetailsBean.setActivityName(String.valueOf(data.get(position).get("activityName")));
				mOrderDetailsBean.setActivityImageUrl(String.valueOf(data.get(position).get("activityImageUrl")));
				mOrderDetailsBean.setActivityUserCount(data.get(position).get("activityUserCount")+ "");
				mOrderDetailsBean.setOrderAmount(String.valueOf(data.get(position).get("orderAmount")));
				mOrderDetailsBean.setAccompanyingNumber(data.get(position).get("accompanyingNumber") + "");
				mOrderDetailsBean.setMobile(String.valueOf(data.get(position).get("mobile")));
				mOrderDetailsBean.setOrderStatus(String.valueOf(data.get(position).get("orderStatus")));
				mOrderDetailsBean.setUseRedPackage(String.valueOf(data.get(position).get("useRedPackage")));
				mOrderDetailsBean.setPayPrice(String.valueOf(data.get(position).get("payPrice")));
				mOrderDetailsBean.setOrderTime(String.valueOf(data.get(position).get("orderTime")));
				mOrderDetailsBean.setContactsName(String.valueOf(data.get(position).get("contactsName")));
				mOrderDetailsBean.setContactsMobile(String.valueOf(data.get(position).get("contactsMobile")));
				mOrderDetailsBean.setRemarks(String.valueOf(data.get(position).get("remarks")));
				mOrderDetailsBean.setIsContainTask(String.valueOf(data.get(position).get("isContainTask")));

				Bundle bundle = new Bundle();
				// putParcelable passes the whole bean to the details screen under the key "data".
				bundle.putParcelable("data", mOrderDetailsBean);
				ActivityUtils.next(mContext,
						MyActivityDetailsActivity.class, bundle);
			}
		});

		return convertView;
	}

	@Override
	public void onClick(View v) {
		// Forwards the click unchanged; the callback given to the constructor must be non-null for
		// this to work.
		this.mCallback.click(v);
	}

	/**
	 * Holds the row's views after the first lookup so recycled rows skip findViewById.
	 */
	public static class ViewHolder {
		TextView activity_name;
		TextView activity_time;
		TextView join_number;
		RoundCornerImageView activity_img;
		Button order_left;
		Button order_right;
		Button order_right2;
		LinearLayout my_activity;
	}

	/**
	 * Implemented by the host to receive clicks that the adapter forwards.
	 */
	public interface Callback {
		public void click(View v);
	}
	
	/**
	 * Set while binding a to_pay row and read by the pay response callback.
	 */
	private IWXAPI api;
	/**
	 * Holds the latest pay response; each response replaces it.
	 */
	private PayBean mPayBean;
	private String payTag = "";
	/**
	 * Written by cancel and delete callbacks and read at bind time as a button tag.
	 */
	private String cancelTag = "";
	/**
	 * Holds the latest cancel or delete response, shared by all rows.
	 */
	DefaultBean mDefaultBean;
	private BaseSharedPreferences mBaseSharedPreferences;
	/**
	 * Rebuilt on every bind and every row tap, so it holds whichever order was handled last.
	 */
	private OrderDetailsBean mOrderDetailsBean;
	/** 用户 token **/
	public String cookie = "";

}
