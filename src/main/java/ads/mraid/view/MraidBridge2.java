/*
 * Exposes MRAID calls to the ad's web page through @JavascriptInterface methods, each acting on
 * the ad held in controller, which is cast to AdController and, for close, fallback and unload, to
 * MraidHtmlAd, so the host passed in must be both. Calls that change state, views or the activity
 * post a Runnable to handler, because bridge methods are invoked off the UI thread. Getters run on
 * the calling thread and return JSON strings built from the ad's layout, with pixel sizes
 * converted to dp. When the layout or its views are missing, the getters return an empty JSON
 * object instead of failing.
 */
package ads.mraid.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import org.json.JSONException;
import org.json.JSONObject;

import app.display.core.DioSdk;
import app.display.core.callback.AdLifecycleCallback;
import display.ads.activity.AdBase;
import display.ads.activity.MraidHtmlAd;
import ads.mraid.controller.AdController;
import ads.mraid.controller.ErrorFallbackListener;
import ads.mraid.controller.ExpandCompleteListener;
import ads.mraid.controller.ResetVisibilityListener;
import ads.mraid.controller.ShowControlsListener;
import androidx.core.content.ContextCompat;

public class MraidBridge2
{
	/**
	 * Typed only as a marker interface; every method casts it, so a host that is not an
	 * AdController throws ClassCastException on its first call.
	 */
	public BridgeHost controller;
	/**
	 * Runs all posted work, so its looper decides which thread touches views and the activity.
	 */
	public Handler handler;

	public MraidBridge2( Handler handler, BridgeHost controller ) {
		this.controller = controller;
		this.handler = handler;
	}
	/**
	 * Viewability and state are set before closeAd runs, all inside one posted task.
	 */
	@JavascriptInterface
	public void close() {
		handler.post(new Runnable()
					 {
						 @Override
						 public void run() {
							 ((AdController)controller).setViewable( false );
							 ((AdController)controller).setState( "hidden" );
							 ((MraidHtmlAd)controller).closeAd();
						 }
					 } );
	}
	/**
	 * Hides the ad, sets fallbackTriggered, sends the fallback event and notifies each state
	 * listener, with destroy last so the event and listeners are delivered before the ad is torn
	 * down.
	 */
	@JavascriptInterface
	public void fallback() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				((AdController)controller).setViewable(false);
				((AdController)controller).setState( "hidden" );
				MraidHtmlAd htmlAd = (MraidHtmlAd)controller;
				htmlAd.fallbackTriggered = true;
				htmlAd.sendEvent("fallback");
				for (AdBase.AdStateListener listener : htmlAd.stateListeners) {
					listener.onFallback();
				}
				htmlAd.destroy();
			}
		});
	}

	/**
	 * Reports "portrait" or "landscape" from the configuration, and null for any other value,
	 * which put treats as removing the key. Locked is true unless the requested orientation is
	 * unspecified or sensor; for example, after setOrientationProperties requests NOSENSOR, locked
	 * becomes true.
	 */
	@JavascriptInterface
	public String getCurrentAppOrientation() {
		AdBase ad = (AdController)controller;
		JSONObject orientationInfo = new JSONObject();
		int orientation = ad.activity.getResources().getConfiguration().orientation;
		String orientationName = orientation == Configuration.ORIENTATION_PORTRAIT ? "portrait"
				: orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : null;
		boolean locked = ad.activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
				&& ad.activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR;
		try {
			orientationInfo.put("orientation", orientationName);
			orientationInfo.put("locked", locked);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return orientationInfo.toString();
	}

	/**
	 * Position of layout.content relative to its parent, taken from getLeft and getTop and
	 * converted to dp.
	 */
	@JavascriptInterface
	public String getCurrentPosition() {
		AdController ad = (AdController)controller;
		JSONObject position = new JSONObject();
		try {
			AdOverlayView layout = ad.layout;
			if (layout != null && layout.content != null) {
				View view = layout.content;
				position.put("x", layout.pxToDp(view.getLeft()));
				position.put("y", layout.pxToDp(view.getTop()));
				position.put("width", layout.pxToDp(view.getWidth()));
				position.put("height", layout.pxToDp(view.getHeight()));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return position.toString();
	}

	/**
	 * Same measurement as getCurrentPosition, but taken from the container, not the content view.
	 */
	@JavascriptInterface
	public String getDefaultPosition() {
		AdController ad = (AdController)controller;
		JSONObject position = new JSONObject();
		try {
			AdOverlayView layout = ad.layout;
			if (layout != null && layout.container != null) {
				View view = layout.container;
				position.put("x", layout.pxToDp(view.getLeft()));
				position.put("y", layout.pxToDp(view.getTop()));
				position.put("width", layout.pxToDp(view.getWidth()));
				position.put("height", layout.pxToDp(view.getHeight()));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return position.toString();
	}

	/**
	 * The expanded size is the container size; useCustomClose is always false and isModal is
	 * always true.
	 */
	@JavascriptInterface
	public String getExpandProperties() {
		AdController ad = (AdController)controller;
		JSONObject properties = new JSONObject();
		try {
			AdOverlayView layout = ad.layout;
			if (layout != null && layout.container != null) {
				View view = layout.container;
				properties.put("width", layout.pxToDp(view.getWidth()));
				properties.put("height", layout.pxToDp(view.getHeight()));
				properties.put("useCustomClose", false);
				properties.put("isModal", true);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return properties.toString();
	}

	/**
	 * Reports the container size in dp, the same width and height that getExpandProperties gives.
	 */
	@JavascriptInterface
	public String getMaxSize() {
		AdController ad = (AdController)controller;
		JSONObject size = new JSONObject();
		try {
			AdOverlayView layout = ad.layout;
			if (layout != null && layout.container != null) {
				View view = layout.container;
				size.put("width", layout.pxToDp(view.getWidth()));
				size.put("height", layout.pxToDp(view.getHeight()));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return size.toString();
	}

	/**
	 * Returns the object that setOrientationProperties updates, or null when the ad holds none.
	 */
	@JavascriptInterface
	public String getOrientationProperties() {
		JSONObject properties = ((AdController)controller).orientationProps;
		return properties != null ? properties.toString() : null;
	}

	@JavascriptInterface
	public String getPlacementType() {
		return "interstitial";
	}

	/**
	 * Width comes from the device data entry "w" parsed as an integer, and height from
	 * getScreenHeight; both are pixel values converted to dp by the layout. Without a layout the
	 * result is "{}".
	 */
	@JavascriptInterface
	public String getScreenSize() {
		AdController ad = (AdController)controller;
		JSONObject size = new JSONObject();
		AdOverlayView layout = ad.layout;
		if (layout != null) {
			// Integer.valueOf throws NumberFormatException if the stored "w" is not an integer
			// string.
			int width = layout.pxToDp(Integer.valueOf(DioSdk.getInstance().deviceInfo.deviceData.get("w").toString()));
			int height = ad.layout.pxToDp(DioSdk.getInstance().deviceInfo.getScreenHeight());
			try {
				size.put("width", width);
				size.put("height", height);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return size.toString();
	}

	@JavascriptInterface
	public String getState() {
		// The last state set on the ad, for example "hidden" after close or fallback.
		return ((AdController)controller).state;
	}

	@JavascriptInterface
	@Deprecated
	public boolean isViewable() {
		// Cleared by close and fallback.
		return ((AdController)controller).viewable;
	}

	/**
	 * Reports a click to the listener and fires click tracking, then opens the URL with
	 * ACTION_VIEW only if some activity can handle it. Nothing at all happens when the ad has no
	 * activity.
	 */
	@JavascriptInterface
	public void open(final String url) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				Uri uri = Uri.parse(url);
				AdController ad = (AdController)controller;
				if (ad.activity != null) {
					AdLifecycleCallback callback = ad.listener;
					if (callback != null) {
						callback.onAdClick(ad);
					}
					String clickTracking = ad.adData.optString("clickTracking");
					// optString returns an empty string for an absent key, so tracking is skipped
					// in that case.
					if (clickTracking.length() > 0) {
						AdBase.trackUrl(clickTracking);
					}
					Intent intent = new Intent("android.intent.action.VIEW", uri);
					PackageManager packageManager = ad.activity.getPackageManager();
					// Checking for a matching activity first keeps startActivity from throwing
					// ActivityNotFoundException.
					if (packageManager != null && packageManager.queryIntentActivities(intent, 0).size() > 0) {
						ad.activity.startActivity(intent);
					}
				}
			}
		});
	}

	/**
	 * Builds an AdPlayer, starts playback at offset 0 and lays it over the container at full size,
	 * while hiding the ad content and close view.
	 */
	@JavascriptInterface
	public void playVideo(final String url) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				Uri uri = Uri.parse(url);
				AdController ad = (AdController)controller;
				// The tag lookup removes an earlier player, so repeated calls leave at most one
				// player in the container.
				if (ad.layout.container.findViewWithTag("videoPlayer") != null) {
					RelativeLayout rootLayout = ad.layout.container;
					rootLayout.removeView(rootLayout.findViewWithTag("videoPlayer"));
				}
				AdPlayer player = new AdPlayer();
				// These listeners link the player back to the ad for error fallback, completion,
				// visibility reset and control display.
				player.errorFallbackListeners.add(new ErrorFallbackListener(ad, player));
				player.finishListeners.add(new ExpandCompleteListener(ad, player));
				player.resetVisibilityListeners.add(new ResetVisibilityListener(ad));
				player.viewListeners.add(new ShowControlsListener(ad, player));
				Boolean enabled = Boolean.TRUE;
				player.boolFlags.put("showTimer", enabled);
				player.boolFlags.put("skippable", enabled);
				// Flags and options are filled in before initialize is called; skipping is allowed
				// after 1.
				player.intOptions.put("skipAfter", 1);
				player.boolFlags.put("soundControl", enabled);
				player.boolFlags.put("continuous", enabled);
				player.initialize(ad.contextRef.get());
				player.containerView.setTag("videoPlayer");
				player.containerView.setBackgroundColor(Color.BLACK);
				ColorDrawable background = new ColorDrawable(Color.BLACK);
				VideoView videoView = player.videoView;
				if (videoView != null) {
					videoView.setBackgroundDrawable(background);
				}
				player.play(uri, 0.0);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				ad.layout.container.addView(player.containerView, params);
				// INVISIBLE keeps the content's layout space, so the web view stays in place under
				// the player.
				ad.layout.content.setVisibility(View.INVISIBLE);
				View overlayView = ad.layout.closeLayout;
				if (overlayView != null) {
					overlayView.setVisibility(View.INVISIBLE);
				}
			}
		});
	}

	/**
	 * Parses the page's JSON, records each recognised key into orientationProps and applies it to
	 * the activity. If allowOrientationChange is false it requests NOSENSOR, and if true
	 * UNSPECIFIED. For example, {"allowOrientationChange":false,"forceOrientation":"none"} ends at
	 * NOSENSOR. Invalid JSON is logged and otherwise ignored.
	 */
	@JavascriptInterface
	public void setOrientationProperties(final String properties) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				AdController ad = (AdController)controller;
				try {
					JSONObject requested = new JSONObject(properties);
					if (requested.has("allowOrientationChange") && ad.activity != null) {
						boolean allowOrientationChange = requested.getBoolean("allowOrientationChange");
						try {
							ad.orientationProps.put("allowOrientationChange", allowOrientationChange);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (!allowOrientationChange) {
							ad.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
						} else {
							ad.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
						}
					}
					// Handled after allowOrientationChange, so a forced orientation wins when both
					// keys are present.
					if (requested.has("forceOrientation") && ad.activity != null) {
						String forceOrientation = requested.getString("forceOrientation");
						try {
							ad.orientationProps.put("forceOrientation", forceOrientation);
							switch (forceOrientation) {
								case "portrait":
									ad.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
									break;
								case "landscape":
									ad.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
									break;
								// For any value other than portrait or landscape, the stored allow
								// flag decides, defaulting to true and so UNSPECIFIED.
								default:
									ad.activity.setRequestedOrientation(ad.orientationProps.optBoolean("allowOrientationChange", true)
											? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
									break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Answers MRAID feature queries from the context; unknown features and a cleared context give
	 * false.
	 */
	@JavascriptInterface
	public boolean supports(String feature) {
		Context context = ((AdController)controller).contextRef.get();
		if (context == null) {
			return false;
		}
		switch (feature) {
			case "inlineVideo":
				if (!(context instanceof Activity)) {
					return false;
				}
				Activity activity = (Activity)context;
				// Inline video needs hardware acceleration on every view up to the root and on the window.
				View view = ((AdController)controller).webView;
				while (view.isHardwareAccelerated() && (view.getLayerType() & View.LAYER_TYPE_SOFTWARE) == 0) {
					// A view that is not accelerated or has a software layer ends the loop with
					// false. Reaching a parent that is not a View means the root was passed, so
					// the window flag decides.
					if (!(view.getParent() instanceof View)) {
						Window window = activity.getWindow();
						// 0x1000000: FLAG_HARDWARE_ACCELERATED
						return window != null && (window.getAttributes().flags & 0x1000000) != 0;
					}
					view = (View)view.getParent();
				}
				return false;
			case "calendar":
				// Calendar counts as supported when some activity handles inserting an event item.
				Intent intent = new Intent("android.intent.action.INSERT").setType("vnd.android.cursor.item/event");
				return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
			case "sms":
			case "tel":
				// Both features depend only on telephony hardware.
				return context.getPackageManager().hasSystemFeature("android.hardware.telephony");
			case "storePicture":
				try {
					// Needs mounted external storage and granted write permission; any exception
					// is logged and treated as unsupported.
					return "mounted".equals(Environment.getExternalStorageState())
							&& ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
				} catch (Exception e) {
					Log.e("example.sdk.mraid", e.getLocalizedMessage(), e);
				}
				return false;
			case "location":
				try {
					return ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
				} catch (Exception e) {
					Log.e("example.sdk.mraid", e.getLocalizedMessage(), e);
				}
				return false;
			default:
				return false;
		}
	}

	/**
	 * Unlike close, this calls closeAd without first changing viewability or state.
	 */
	@JavascriptInterface
	public void unload() {
		handler.post(new Runnable()
		{
			@Override
			public void run() {
				((MraidHtmlAd)controller).closeAd();
			}
		});
	}

	/**
	 * Accepts and ignores the flag; getExpandProperties always reports useCustomClose as false.
	 */
	@JavascriptInterface
	@Deprecated
	public void useCustomClose(boolean shouldUseCustomClose)
	{
	}

	@JavascriptInterface
	public String getVersion()
	{
		return "3.0";
	}

	@JavascriptInterface
	public boolean resize(){
		// Reports success without changing any view.
		return true;
	}

	/**
	 * Empty marker type; the bridge casts it to the concrete ad classes it needs.
	 */
	public interface BridgeHost {}
}
