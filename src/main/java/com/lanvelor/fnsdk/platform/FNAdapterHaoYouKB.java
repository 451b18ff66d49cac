/*
 * Bridges the FN SDK adapter interface onto the platform's login, pay, announcement, license,
 * customer-service and DLC modules. init stores the activity and init listener, then either shows
 * a native splash whose result comes back through onActivityResult or calls initReal at once.
 * initReal checks the network, starts the auxiliary SDK, and only after it succeeds starts the
 * remaining modules on the UI thread. Logins and account switches come back through
 * hykbUserListener, which converts the platform user with toUser and records mUid. pay first
 * obtains an FN order id and then hands a HykbPayInfo to HykbPay, while the log methods share mUid
 * and the role and server fields.
 */
package com.lanvelor.fnsdk.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.brivino.sdk.support.GtsSupport;
import com.m3839.sdk.auxs.HykbAuxSDK;
import com.m3839.sdk.auxs.listener.HykbV2AuxInitListener;
import com.m3839.sdk.billboard.HykbBillboard;
import com.m3839.sdk.billboard.listener.BillBoardInitListener;
import com.m3839.sdk.dlc.HykbDLC;
import com.m3839.sdk.dlc.bean.HykbDLCInitData;
import com.m3839.sdk.dlc.bean.HykbDLCSkuInfo;
import com.m3839.sdk.dlc.listener.HykbDLCInitListener;
import com.m3839.sdk.login.HykbLogin;
import com.m3839.sdk.login.bean.HykbUser;
import com.m3839.sdk.login.listener.HykbUserListener;
import com.m3839.sdk.login.listener.HykbV2InitListener;
import com.m3839.sdk.paid.HykbCheckListener;
import com.m3839.sdk.paid.HykbPaidChecker;
import com.m3839.sdk.pay.HykbPay;
import com.m3839.sdk.pay.bean.HykbPayInfo;
import com.m3839.sdk.pay.listener.HykbV2PayListener;
import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.SsjjFNAdapter;
import com.lanvelor.fnsdk.core.SsjjFNException;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNLogManager;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSplashManager;
import com.lanvelor.fnsdk.core.SsjjFNUtility;
import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.entity.SsjjFNTag;
import com.lanvelor.fnsdk.core.entity.SsjjFNUser;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListenerImpl;
import com.lanvelor.fnsdk.core.listener.SsjjFNOrderListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListenerImpl;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;

public class FNAdapterHaoYouKB extends SsjjFNAdapter {
	/**
	 * Request code for the splash activity; onActivityResult matches it and resumes initialization
	 * with initReal, whatever result code the splash returns.
	 */
	private static final int SPLASH_REQUEST_CODE = 4399;

	private Activity mActivity;
	/**
	 * Current user id: set from the platform user on login or switch, replaced by logLoginFinish
	 * when that gets a non-blank role id, passed to the log calls and returned by getUid.
	 */
	private String mUid = "";

	/**
	 * Default listener instances keep these fields non-null until setUserListener or init replaces
	 * them.
	 */
	private SsjjFNUserListener mUserListener = new SsjjFNUserListenerImpl(null);
	private SsjjFNInitListener mInitListener = new SsjjFNInitListenerImpl(null);

	/**
	 * Announcement module result; both outcomes are only logged and never reach the init listener.
	 */
	private final BillBoardInitListener billBoardInitListener = new BillBoardInitListener() {

		@Override
		public void onSucceed() {
			LogUtil.i("公告模块初始化成功");
		}

		@Override
		public void onFailed(int code, String msg) {
			LogUtil.i("" + code + ", msg: " + msg);
		}
	};

	/**
	 * Receives the results of HykbLogin.login and switchAccount; users built here use isTimeLimit
	 * false, so their access_token2 is empty.
	 */
	private final HykbUserListener hykbUserListener = new HykbUserListener() {

		@Override
		public void onLoginSucceed(HykbUser hykbUser) {
			SsjjFNUser user = toUser(hykbUser, false);
			mUid = user.uid;
			if (mUserListener != null) {
				LogUtil.i("登录校验成功");
				mUserListener.onLoginSucceed(user);
			}
		}

		@Override
		public void onLoginFailed(int errCode, String msg) {
			if (mUserListener != null) {
				LogUtil.i("登录失败");

				// 2003：用户取消登录
				if (errCode == 2003) {
					mUserListener.onLoginCancel();
				} else {
					mUserListener.onLoginFailed("登录失败 code = " + errCode + ", msg = " + msg);
				}
			}
		}

		@Override
		public void onSwitchUser(HykbUser hykbUser) {
			LogUtil.i("切换账号成功 " + hykbUser.toString());
			SsjjFNUser user = toUser(hykbUser, false);
			mUid = user.uid;
			if (mUserListener != null) {
				mUserListener.onSwitchUser(user);
			}
		}
	};
	/**
	 * Last FN order id joined to the paying user's uid, for example 1001_u9; overwritten on each
	 * successful order request.
	 */
	private String mFNSDKOrderId = "";

	// 设置拓展数据相关
	private String mRoleId = "";
	/**
	 * Role and server details recorded by the log methods; mRoleLevel holds 1 until logRoleLevel
	 * or logEnterGame sets it.
	 */
	private String mRoleName = "";
	private String mRoleLevel = "1";
	private String mServerId = "";
	private String mServerName = "";

	/**
	 * Copies the three FN ids from FNConfigHaoYouKB into FNConfig, which toUser later reads for
	 * fnpid and fngid.
	 */
	FNAdapterHaoYouKB() {
		FNConfig.fn_gameId = FNConfigHaoYouKB.fn_gameId;
		FNConfig.fn_platformId = FNConfigHaoYouKB.fn_platformId;
		FNConfig.fn_platformTag = FNConfigHaoYouKB.fn_platformTag;
	}

	@Override
	public boolean isSurportFunc(String name) {
		// Reports support for exactly these four names; the last two are answered by invoke.
		return isIn(name,
				SsjjFNTag.FUNC_switchUser,
				SsjjFNTag.FUNC_logout,
				"onRequestPermissionsResult",
				"onConfigurationChanged");
	}

	@Override
	public void init(final Activity activity, final SsjjFNInitListener listener) {
		// Everything runs on the UI thread, and the fields are set before initReal because it
		// reads mActivity and mInitListener.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mActivity = activity;
				mInitListener = listener;
				HaoYouKBApplication.mAdapter = FNAdapterHaoYouKB.this;

				// 初始化埋点
				SsjjFNLogManager.getInstance().logAppOpen(activity);

				// 显示兜底图
				SsjjFNSplashManager.showSplash(activity);

				// With the native splash, initReal waits until FNSplashActivity returns to
				// onActivityResult; otherwise it runs right away.
				if (FNConfigHaoYouKB.isUseNativeSplash) {
					activity.startActivityForResult(new Intent(activity, FNSplashActivity.class), SPLASH_REQUEST_CODE);
					activity.overridePendingTransition(0, 0);// 取消动画
				} else {
					initReal();
				}
			}
		});
	}

	/**
	 * Starts the modules in order: the auxiliary SDK first, and only on its success login,
	 * announcement, license, customer-service and DLC. The init listener hears success or failure
	 * only from HykbLogin.init or from a failed auxiliary init; the other modules only log, or end
	 * the process when the license is rejected.
	 */
	private void initReal() {
		// 判断网络状态
		if (!checkNetworkStatus(mActivity, mInitListener)) {
			return;
		}

		HykbAuxSDK.init(mActivity, FNConfigHaoYouKB.gameId, FNConfigHaoYouKB.orientation, new HykbV2AuxInitListener() {
			@Override
			public void onSucceed() {
				LogUtil.i("");

				// Posts module setup to the UI thread so each module starts there.
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						//====================== 用户相关
						HykbLogin.init(mActivity, FNConfigHaoYouKB.gameId, FNConfigHaoYouKB.orientation, new HykbV2InitListener() {
							@Override
							public void onSucceed() {
								LogUtil.i("");
								if (mInitListener != null) {
									mInitListener.onSucceed();
								}
							}

							@Override
							public void onFailed(int code, String msg) {
								if (mInitListener != null) {
									mInitListener.onFailed("" + code + ", msg: " + msg);
								}
							}
						});
						//设置SDK的日志开关
						HykbLogin.setDebug(FNConfigHaoYouKB.isDebug);
						//设置用户事件监听器
						HykbLogin.setUserListener(hykbUserListener);

						//====================== 公告相关
						// 1.初始化模块
						HykbBillboard.init(mActivity, FNConfigHaoYouKB.gameId, FNConfigHaoYouKB.orientation, billBoardInitListener);
						//====================== 防改包相关
						// 1.校验应用合法性
						if (FNConfigHaoYouKB.isPaidGame) {
							// Runs only for paid games; a rejection finishes every activity and
							// kills the process, while acceptance only logs.
							HykbPaidChecker.checkLicense(mActivity,
									FNConfigHaoYouKB.gameId,
									FNConfigHaoYouKB.publicKey,
									new HykbCheckListener() {

										@Override
										public void onAllowEnter() {
											LogUtil.i("");
										}

										@Override
										public void onReject(int code, String msg) {
											LogUtil.i("");
											HaoYouKBApplication.finishAllActivity();
											android.os.Process.killProcess(android.os.Process.myPid());
											System.exit(0);
										}
									});
						}
						//====================== 客服相关
						initKefu(mActivity);

						//====================== DLC相关
						initDLC(mActivity);
					}
				});
			}

			@Override
			public void onFailed(int code, String msg) {
				LogUtil.i("" + code + ", msg: " + msg);

				if (mInitListener != null) {
					mInitListener.onFailed("" + code + ", msg: " + msg);
				}
			}
		});
	}

	/**
	 * Starts the customer-service module with the kefu channel and secret; it reports no result
	 * back to this adapter.
	 */
	private void initKefu(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LogUtil.i("客服模块初始化");
				// 初始化客服模块
				GtsSupport.initSDK(activity, FNConfigHaoYouKB.gameId, FNConfigHaoYouKB.orientation, FNConfigHaoYouKB.kefuChannel, FNConfigHaoYouKB.kefuSecret);
			}
		});
	}

	/**
	 * Starts the DLC module; on success it only logs the list size and each sku id and price, so
	 * no DLC data reaches callers from here.
	 */
	private void initDLC(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				//1.DLC进行初始化
				HykbDLC.init(activity, FNConfigHaoYouKB.gameId, FNConfigHaoYouKB.dlcKey, new HykbDLCInitListener() {
					@Override
					public void onSucceed(HykbDLCInitData data) {
						LogUtil.i("" + data.getList().size());

						for (int i = 0; i < data.getList().size(); ++i) {
							LogUtil.i("DLC列表：i : " + i + ", skuId: " + ((HykbDLCSkuInfo) data.getList().get(i)).getSkuId() + ", price: " + ((HykbDLCSkuInfo) data.getList().get(i)).getPrice());
						}
					}

					@Override
					public void onFailed(int code, String msg) {
						LogUtil.i("" + code + ", msg: " + msg);
					}
				});
			}
		});
	}

	/**
	 * Returns true when SsjjFNUtility.checkNet passes. Otherwise it shows a dialog and returns
	 * false: exit finishes every activity and kills the process, and retry posts initReal. It
	 * reads mActivity, so init must have set that field first.
	 */
	private boolean checkNetworkStatus(final Activity activity, final SsjjFNInitListener listener) {
		// 没有网络时弹框提示，可退出或重试
		if (!SsjjFNUtility.checkNet(mActivity)) {

			AlertDialog.Builder alertDialogBuilder = getAlertDialogBuilder(mActivity);

			alertDialogBuilder.setTitle("网络连接异常，可尝试以下操作");
			alertDialogBuilder.setMessage("1、检查网络连接是否正常\n2、游戏是否开启网络权限");
			alertDialogBuilder.setPositiveButton("退出游戏", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					HaoYouKBApplication.finishAllActivity();
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(0);
				}
			});
			alertDialogBuilder.setNegativeButton("重试", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							initReal();
						}
					});
				}
			});
			AlertDialog alertDialog = alertDialogBuilder.create();
			// Non-cancelable so the user must choose exit or retry; a dismissed dialog would leave
			// init stopped with no listener call.
			alertDialog.setCancelable(false);
			alertDialog.show();
			return false;
		}
		return true;
	}

	/**
	 * Searches AlertDialog's nested classes by reflection for one whose name ends in Builder and
	 * constructs it with the device-default light theme. Any exception, or no match, falls back to
	 * a plain AlertDialog.Builder for the context.
	 */
	private AlertDialog.Builder getAlertDialogBuilder(Context context) {
		AlertDialog.Builder alertDialogBuilder = null;
		try {
			final Class[] classes = AlertDialog.class.getDeclaredClasses();
			for (final Class c : classes) {
				if (c.getName().endsWith("Builder")) {
					final Constructor constructor = c.getConstructor(Context.class, int.class);
					alertDialogBuilder = (AlertDialog.Builder) constructor.newInstance(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
					break;
				}
			}
		} catch (final Exception e) {
		}

		return (null == alertDialogBuilder ? new AlertDialog.Builder(context) : alertDialogBuilder);
	}

	@Override
	public void setUserListener(SsjjFNUserListener listener) {
		mUserListener = listener;
	}

	@Override
	public void login(final Activity activity) {
		// If the platform still holds a user, success is reported at once with isTimeLimit true,
		// which adds a signed access_token2. Otherwise HykbLogin.login opens the platform login,
		// and the result arrives through hykbUserListener.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				//登录埋点
				SsjjFNLogManager.getInstance().logBeforeLogin();

				mActivity = activity;

				// 如果之前登录成功过，则直接继续登录
				if (HykbLogin.getUser() != null) {
					SsjjFNUser user = toUser(HykbLogin.getUser(), true);
					mUid = user.uid;
					if (mUserListener != null) {
						LogUtil.i("登录校验成功");
						mUserListener.onLoginSucceed(user);
					}

					return;
				}

				HykbLogin.login(mActivity);
			}
		});
	}

	/**
	 * Builds the FN user, whose ext is a JSON string holding the uid, an empty name, a fixed
	 * sdkVersion, the FN platform and game ids, a millisecond timestamp and the platform access
	 * token. With isTimeLimit true, access_token2 is the md5 of uid, FNConfigHaoYouKB.fn_gameId,
	 * the result of SsjjFNUtility.dd and ts joined in that order. A JSONException is printed and
	 * the user is still returned with whatever ext holds.
	 */
	private SsjjFNUser toUser(HykbUser hykbUser, boolean isTimeLimit) {
		// isTimeLimit 为 true 时生成带时间戳的 access_token2 签名
		JSONObject ext = new JSONObject();
		String uid = hykbUser.getUserId();
		String ts = System.currentTimeMillis() + "";
		try {
			ext.put("uid", uid);
			ext.put("name", "");
			ext.put("sdkVersion", "1.0.0");
			ext.put("fnpid", FNConfig.fn_platformId);
			ext.put("fngid", FNConfig.fn_gameId);
			ext.put("ts", ts);
			// Appending "" turns a null token into the text null, so the key is kept rather than
			// dropped by put.
			ext.put("access_token", hykbUser.getAccessToken() + "");

			if (isTimeLimit) {
				String token2 = SsjjFNUtility.md5(uid + FNConfigHaoYouKB.fn_gameId + SsjjFNUtility.dd("") + ts);
				ext.put("access_token2", token2);
			} else {
				ext.put("access_token2", "");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		SsjjFNUser u = new SsjjFNUser();
		u.uid = uid;
		u.name = "";
		u.ext = ext.toString();

		return u;
	}

	/**
	 * Returns mUid, which after logLoginFinish may hold a game role id instead of the platform
	 * user id.
	 */
	public String getUid() {
		return mUid;
	}

	@Override
	public void logout(final Activity activity) {
		// Calls HykbLogin.logout with mActivity, then reports onLogout straight away instead of
		// waiting for a platform callback.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				HykbLogin.logout(mActivity);

				mUserListener.onLogout();
			}
		});
	}

	@Override
	public void switchUser(final Activity activity) {
		// Only opens the platform account switch; the new user arrives through
		// hykbUserListener.onSwitchUser.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				HykbLogin.switchAccount(mActivity);
			}
		});
	}

	@Override
	public void pay(final Activity activity, final SsjjFNProduct productInfo, final SsjjFNPayListener listener) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mActivity = activity;

				// Joins callbackInfo, serverId and uid with markers: callbackInfo abc, serverId 12
				// and uid u9 give c__abcs__12u__u9. This text is sent as JSON with the order id
				// request.
				String callback = "c__" + productInfo.callbackInfo + "s__" + productInfo.serverId + "u__" + productInfo.uid;
				JSONObject json = new JSONObject();
				try {
					json.put("callback", callback);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// Both order outcomes are posted to the UI thread before the pay listener or
				// HykbPay is called.
				SsjjFNLogManager.getInstance().getOrderId(productInfo, json.toString(), new SsjjFNOrderListener() {

					@Override
					public void onException(final SsjjFNException e) {
						Log.d("fnsdk", "order fail: " + e.getMessage());
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (listener != null) {
									listener.onFailed("下单失败！\n" + e.getMessage());
								}
							}
						});
					}

					@Override
					public void onCompleted(final Bundle values) {
						// With orderId 1001 and uid u9, mFNSDKOrderId becomes 1001_u9, cpOrder is
						// the text before the first underscore, 1001, and ext becomes
						// 1001c__abcs__12u__u9.
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								//=========================================
								// 下单成功，开始后续处理
								//=========================================
								//生成SDK 订单号，并附加用户uid
								mFNSDKOrderId = values.getString("orderId") + "_" + productInfo.uid;
								//取下划线前的订单号部分
								String cpOrder = mFNSDKOrderId.split("_")[0];

								// 扩展参数：订单号 + 回调信息
								String ext = cpOrder + "c__" + productInfo.callbackInfo + "s__" + productInfo.serverId + "u__" + productInfo.uid;

								// 金额必须是整数
								int money = 0;
								// The price must parse as a whole number: 6 gives 6, while 6.00 or
								// an empty price fails the payment before HykbPay is called.
								try {
									money = Integer.valueOf(productInfo.price);
								} catch (NumberFormatException e) {
									e.printStackTrace();
									if (listener != null) {
										listener.onFailed("金额格式不正确，price=" + productInfo.price);
									}
									return;
								}

								HykbPayInfo info = new HykbPayInfo();

								info.cpOrderId = cpOrder;
								info.money = money;
								info.goodsName = productInfo.productName;
								info.ext = ext;
								// A non-numeric serverId such as s1 sends server 0 instead of
								// failing the payment.
								try {
									info.server = Integer.parseInt(productInfo.serverId);//服务器ID，无法解析时传入0
								} catch (Throwable e) {
									e.printStackTrace();
									info.server = 0;
								}

								// The platform result is mapped onto the pay listener as
								// onSucceed, onCancel or onFailed with the code and message.
								HykbPay.pay(mActivity, info, new HykbV2PayListener() {
									@Override
									public void onSucceed(HykbPayInfo hykbPayInfo) {
										LogUtil.i("支付成功");
										if (listener != null) {
											listener.onSucceed();
										}
									}

									@Override
									public void onFailed(HykbPayInfo hykbPayInfo, int code, String msg) {
										LogUtil.i("支付失败： code = " + code + ", msg = " + msg);

										// 3001、6001 视为取消支付
										if (code == 3001 || code == 6001) {
											if (listener != null) {
												listener.onCancel();
											}
										} else {
											if (listener != null) {
												listener.onFailed("code = " + code + ", msg = " + msg);
											}
										}
									}
								});
							}
						});
					}


				});
			}
		});


	}

	@Override
	public void logLoginFinish(String gameRoleId) {
		// A null or blank role id keeps the current mUid; the log call is made either way.
		if (gameRoleId != null && gameRoleId.trim().length() > 0)
			this.mUid = gameRoleId;

		SsjjFNLogManager.getInstance().logLoginFinish(gameRoleId);
	}

	@Override
	public void logSelectServer(String serverId, String serverName, String roleId) {
		// Stores the server and role, then logs with mUid; serverName is logged but not stored.
		mServerId = serverId;
		mRoleId = roleId;

		SsjjFNLogManager.getInstance().logSelectServer(serverId, mUid, serverName, roleId);
	}

	@Override
	public void logCreateRole(String serverId, String serverName, String roleId, String roleName) {
		mRoleId = roleId;
		mRoleName = roleName;
		mServerId = serverId;
		mServerName = serverName;

		// logCreateRole receives serverName, not serverId, as its first argument.
		SsjjFNLogManager.getInstance().logCreateRole(serverName, mUid, roleId);
	}

	@Override
	public void logRoleLevel(String roleLevel, String serverId) {
		mRoleLevel = roleLevel;
		mServerId = serverId;

		SsjjFNLogManager.getInstance().logRoleLevel(roleLevel, mUid, serverId);
	}

	@Override
	public void logEnterGame(String serverId, String serverName, String roleId, String roleName, String level) {
		// Only records the role and server details; unlike the other log methods it sends no log
		// event.
		mRoleId = roleId;
		mRoleName = roleName;
		mRoleLevel = level;
		mServerId = serverId;
		mServerName = serverName;
	}

	@Override
	public void exit(SsjjFNExitListener listener) {
		// Releases the login, license and DLC modules in that order, then completes the exit
		// listener in the same call.
		HykbLogin.releaseSDK();
		//回收SDK资源
		HykbPaidChecker.release();

		//DLC
		HykbDLC.releaseSDK();
		listener.onCompleted();
	}

	@Override
	public void showPlatformExitDialog(SsjjFNExitDialogListener listener) {
		// Shows no platform dialog and calls the listener's onExit at once.
		listener.onExit();
	}

	// ----------------------------------------------------------------------
	// Lifecycle functions
	// ----------------------------------------------------------------------

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only the splash request code resumes initialization; other request codes get just the
		// base handling.
		switch (requestCode) {
			case SPLASH_REQUEST_CODE:
				initReal();
				break;
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public boolean invoke(Activity activity, String func, SsjjFNParams params, SsjjFNListener listener) {
		// onRequestPermissionsResult matches ignoring case and onConfigurationChanged only with
		// exact case; both return true, and any other name returns false.
		boolean handled = func.equalsIgnoreCase("onRequestPermissionsResult");
		if(func.equals("onConfigurationChanged")){
			handled = true;
			params.getObj("configuration");
		}

		return handled;
	}
}
