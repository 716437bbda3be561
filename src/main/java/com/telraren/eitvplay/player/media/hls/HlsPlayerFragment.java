/*
 * Plays network or local video in a fragment. onCreateView looks up the views, builds the ads
 * loader and the fullscreen dialog, then runs either setupLocalContent (file playback via
 * setupPlayer) or setupStreamContent, which ends in configurePlayer. configurePlayer builds the
 * HTTP data source with filtered cookies and picks the source: HLS with a format query or a DRM
 * playlist URL, or a progressive source for any other URL. It creates the player once, with an
 * ads-capable factory when an Advertisement applies. Player callbacks such as c0 and u drive the
 * PlaybackCallback, the watch-progress timer and the watermark, and the format, speed and subtitle
 * menus feed new sources into the same player. Most setters are only read during onCreateView, so
 * they take effect only when called before it.
 */
package com.telraren.eitvplay.player.media.hls;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import com.telraren.amazonsat.R;
import com.telraren.eitvcloudapi.model.Advertisement;
import com.telraren.eitvcloudapi.model.Guide;
import com.telraren.eitvcloudapi.model.Subtitle;
import com.telraren.eitvcloudapi.model.SubtitleList;
import com.telraren.eitvcloudapi.model.user.User;
import com.telraren.eitvcloudapi.network.HttpRequester;
import com.telraren.eitvplay.EitvApplication;
import com.telraren.eitvplay.image.ImageLoader;
import com.telraren.eitvplay.image.ImageTarget;
import com.telraren.eitvplay.offline.LocalSubtitleStore;
import com.telraren.eitvplay.player.ads.AdStateTracker;
import com.telraren.eitvplay.player.cast.EitvCastController;
import com.telraren.eitvplay.player.media.EpgNavigationListener;
import com.telraren.eitvplay.player.media.control.PlaybackCallback;
import com.telraren.eitvplay.player.media.control.PlaybackControls;
import com.telraren.eitvplay.player.media.control.PlayerControl;
import com.telraren.eitvplay.player.watermark.WatermarkOverlay;
import com.telraren.eitvplay.social.comments.CommentData;
import com.telraren.eitvplay.social.comments.CommentManager;
import com.telraren.eitvplay.ui.fragment.base.BaseFragment;
import com.telraren.eitvplay.userinterface.widgets.EpgNavigationWidget;
import com.telraren.eitvplay.util.PlayerUtils;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.f1;
import com.google.android.exoplayer2.g2;
import com.google.android.exoplayer2.i2;
import com.google.android.exoplayer2.j1;
import com.google.android.exoplayer2.r1;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.e0;
import com.google.android.exoplayer2.source.g0;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.l0;
import com.google.android.exoplayer2.source.t0;
import com.google.android.exoplayer2.source.w0;
import com.google.android.exoplayer2.t1;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.ui.m;
import com.google.android.exoplayer2.upstream.b0;
import com.google.android.exoplayer2.upstream.l;
import com.google.android.exoplayer2.upstream.n;
import com.google.android.exoplayer2.upstream.o;
import com.google.android.exoplayer2.upstream.p;
import com.google.android.exoplayer2.upstream.r;
import com.google.android.exoplayer2.upstream.s;
import com.google.android.exoplayer2.x0;
import com.google.android.exoplayer2.z0;
import com.panaccess.android.drm.DrmException;
import com.panaccess.android.drm.PanaccessDrm;
import com.panaccess.android.exoplayer.PanHlsExtractorFactory;

import androidx.core.view.ViewCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HlsPlayerFragment extends BaseFragment implements PlayerControl,
		t1.e_2, b0, g0,
		CommentManager.Listener, EpgNavigationListener, PlaybackControls {

	static final private String CLASS_LOG_TAG = "EitvHlsPlayer";

	private View rootView;
	private Activity activity;
	private Context context;
	/**
	 * Rebuilt by setupPlayer and by every configurePlayer call; applySubtitleTrack reuses it to
	 * load subtitle files, so subtitles go through the same factory and headers as the video.
	 */
	private l.a_2 dataSourceFactory;
	private g2 player;
	/**
	 * Video source without subtitles: applySubtitleTrack merges a subtitle source onto it, and c0
	 * and updateCastState load it again after content ends or casting stops.
	 */
	private e0 mediaSource;
	private String artworkPath;
	private String contentType;
	private String mediaId;
	private String url;
	/**
	 * Only compared with 1 in setupStreamContent, where a value above 1 (or a live stream) makes
	 * the language button visible.
	 */
	private int formatCount;
	private PlayerView playerView;
	private boolean localPlayback;
	private RelativeLayout fullscreenContainer;
	private ImageButton fullscreenButton;
	private DefaultTimeBar timeBar;
	private ImageButton captionButton;
	private ImageButton languageButton;
	private ImageButton speedButton;
	private ImageButton settingsButton;
	private FrameLayout container;
	private AppCompatTextView castingText;
	private ProgressBar castLoading;
	private View castMiniController;
	private RelativeLayout buttonsLayout;
	private View mediaButtonsLayout;
	private ImageButton playButton;
	private ImageButton pauseButton;
	private LinearLayout timerLayout;
	private LinearLayout settingsLayout;
	private Dialog fullscreenDialog;
	private boolean fullscreen;
	private View decorView;
	private View dialogDecorView;
	/**
	 * Captured from the activity decor view in onCreateView; scheduleSystemUiHide puts it back on
	 * the dialog decor view outside fullscreen.
	 */
	private int originalUiVisibility;
	private WatermarkOverlay watermark;
	private Timer watchTimer;
	/**
	 * Treated as seconds: onResume multiplies it by 1000 before comparing it with watchedMs.
	 */
	private long resumePosition;
	private boolean shouldResume;
	/**
	 * When true, configurePlayer plays url exactly as given and appends no format parameter.
	 */
	private boolean directPlay;
	private List<String> formats;
	/**
	 * Built on the first subtitle menu and reused by every later one; it reads the subtitles field
	 * at click time, so a list loaded later is still seen.
	 */
	private PopupMenu.OnMenuItemClickListener menuClickListener;
	private LinkedList<String> speeds;
	/**
	 * Set to "auto" by setupStreamContent; showFormatMenu highlights the entry that matches it and
	 * skips reconfiguring when the same entry is picked again.
	 */
	private String currentFormat;
	private String currentSpeed;
	private PlaybackCallback callback;
	private List<Subtitle> subtitles;
	/**
	 * Name of the chosen subtitle. An empty string means subtitles were turned off in the menu,
	 * and null means none was chosen yet.
	 */
	private String currentSubtitle;
	/**
	 * Furthest playback position reported so far, in ms. The watch timer only raises it, onResume
	 * may raise it to the resume point, and c0 resets it to 0 when content ends.
	 */
	private long watchedMs = 0;
	private Guide epgGuide;
	private EpgNavigationWidget epgWidget;
	private boolean live;
	private EpgNavigationListener epgListener;
	private int epgIndex;
	private boolean spherical;
	private Timer controlsTimer;
	/**
	 * When false on non-live content, the time bar is made INVISIBLE so its space stays in the
	 * layout.
	 */
	private boolean showSeekBar = true;
	private Advertisement advertisement;
	private com.google.android.exoplayer2.q2.f_2 trackSelector;
	private com.google.android.exoplayer2.n2.a.c adsLoader;
	/**
	 * Item set on the player in the ad path of configurePlayer; updateCastState loads it again
	 * instead of mediaSource when casting stops.
	 */
	private j1 adMediaItem = null;
	/**
	 * Set only for postroll ads, so that playPostrollAd can rebuild the content item with the ad
	 * tag attached.
	 */
	private Uri contentUri;
	/**
	 * True from configurePlayer's postroll branch until c0 or onAdsCompleted handles the end of
	 * content.
	 */
	private boolean postrollPending = false;
	/**
	 * Stops a second audio track dialog from opening; the dialog's dismiss lambda resets it.
	 */
	private boolean audioTrackDialogShowing = false;
	private int streamId;
	private boolean drmEnabled = false;
	private AdStateTracker adStateTracker;
	/**
	 * When true, onPause leaves the player running.
	 */
	private boolean keepPlaying;
	/**
	 * u calls player.c1() only while this is above zero and decrements it each time; nothing
	 * resets it, so there are at most three such calls over the fragment's life.
	 */
	private int retriesLeft = 3;

	/**
	 * The dialog hosts fullscreenContainer while in fullscreen. Its back handler first leaves
	 * fullscreen and resets the orientation, then lets the default handling dismiss it.
	 */
	private void createFullscreenDialog() {
		fullscreenDialog = new androidx.appcompat.app.AppCompatDialog(activity, R.style.AppTheme_EitvPlayer) {
			@Override
			public void onBackPressed() {
				if (fullscreen || fullscreenDialog.isShowing()) {
					exitFullscreen();
					// Same orientation sequence as the exit branch of the stream fullscreen
					// button.
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
				}
				super.onBackPressed();
			}
		};

		// Kept so scheduleSystemUiHide and onOrientationChanged can also set system UI flags on
		// the dialog's window, not only on the activity's.
		Window dialogWindow = fullscreenDialog.getWindow();
		if (dialogWindow != null) {
			dialogDecorView = dialogWindow.getDecorView();
		}
	}

	private void enterFullscreen() {
		fullscreen = true;
		// FLAG_NOT_FOCUSABLE stays set while the container is moved and the dialog is shown. It is
		// cleared only after the activity's system UI visibility has been copied onto the dialog
		// decor view.
		fullscreenDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		((ViewGroup) fullscreenContainer.getParent()).removeView(fullscreenContainer);

		// With an EPG guide, the navigation widget is taken from its current parent into the
		// fullscreen container and shown there.
		if (epgGuide != null) {
			if (epgWidget != null && epgWidget.getParent() != null) {
				((ViewGroup) epgWidget.getParent()).removeView(epgWidget);
			}
			fullscreenContainer.addView(epgWidget);
			epgWidget.setVisibility(View.VISIBLE);
			settingsLayout.setPadding(0, 4, 10, 10);
		}

		settingsLayout.setPadding(0, 0, 10, 0);
		timerLayout.setPadding(10, 0, 10, 5);

		fullscreenDialog.addContentView(fullscreenContainer,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		fullscreenDialog.show();

		fullscreenDialog.getWindow().getDecorView().setSystemUiVisibility(
				activity.getWindow().getDecorView().getSystemUiVisibility());
		fullscreenDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		fullscreenButton.setImageDrawable(
				ContextCompat.getDrawable(activity, R.drawable.exit_fullscreen_button));

		// The watermark is attached again after the next layout pass, when playerView has its
		// fullscreen size. The listener removes itself, so it runs once.
		if (watermark != null) {
			playerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					watermark.attachTo(playerView);
					playerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
			});
		}

		scheduleSystemUiHide();
	}

	private void setupStreamContent() {
		// Artwork loads asynchronously, and only a Bitmap result becomes the player's default
		// artwork.
		if (artworkPath != null && !artworkPath.isEmpty()) {
			ImageTarget imageTarget = new ImageTarget() {
				@Override
				public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
					super.onResourceReady(resource, transition);
					if (resource instanceof Bitmap) {
						Bitmap bitmap = (Bitmap) resource;
						BitmapDrawable artworkDrawable = new BitmapDrawable(getResources(), bitmap);
						playerView.setDefaultArtwork(artworkDrawable);
					}
				}
			};
			ImageLoader.load(context, artworkPath, imageTarget);
		}

		// The format button is shown only when setFormats supplied a non-empty list; onCreateView
		// hides it otherwise.
		if (formats != null && !formats.isEmpty()) {
			settingsButton.setVisibility(View.VISIBLE);
			settingsButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showFormatMenu(view);
				}
			});
		}
		speedButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showSpeedMenu(view);
			}
		});

		fullscreenButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!fullscreen) {
					enterFullscreen();
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // Ensure landscape mode for fullscreen
				} else {
					exitFullscreen();
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // Switch to portrait mode
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED); // Allow auto-rotation for future switches
				}
			}
		});


		// When a fragment tagged "multiepgfragment" exists and it is visible, the
		// fullscreen and speed buttons are hidden.
		if (getFragmentManager().findFragmentByTag("multiepgfragment") != null &&
				getFragmentManager().findFragmentByTag("multiepgfragment").isVisible()) {
			fullscreenButton.setVisibility(View.GONE);
			speedButton.setVisibility(View.GONE);
		}

		View exoPosition = rootView.findViewById(R.id.exo_position);
		timeBar = rootView.findViewById(R.id.exo_progress);
		View exoDuration = rootView.findViewById(R.id.exo_duration);

		// Live content hides position, bar, duration and speed. Non-live content with showSeekBar
		// false hides only the bar, keeping its space. Both cases make the settings row full width
		// and align it to the end.
		if (live || !showSeekBar) {
			if (live) {
				exoPosition.setVisibility(View.GONE);
				timeBar.setVisibility(View.GONE);
				exoDuration.setVisibility(View.GONE);
				speedButton.setVisibility(View.GONE);
			} else {
				timeBar.setVisibility(View.INVISIBLE);
			}

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.gravity = Gravity.END;
			settingsLayout.setLayoutParams(layoutParams);
		}

		if (formatCount > 1 || live) {
			if (languageButton != null) {
				languageButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						onLanguageButtonClick(view);
					}
				});
			}
			languageButton.setVisibility(View.VISIBLE);
		}

		// Any list from an earlier setup is emptied before the new request goes out.
		if (subtitles != null) {
			subtitles.clear();
		}

		// Subtitles are fetched asynchronously for the "videos" type. The caption button is wired
		// and shown only when the response body is a SubtitleList with at least one entry; a
		// failure or an empty list leaves it hidden from onCreateView.
		if (mediaId != null && !mediaId.isEmpty()) {
			HttpRequester.requestSubtitlesList(new Callback() {
				@Override
				public void onResponse(Call request, Response response) {
					if (response.isSuccessful() && response.body() instanceof SubtitleList) {
						SubtitleList subtitleList = (SubtitleList) response.body();
						LinkedList<Subtitle> subtitles = subtitleList.subtitles;
						if (subtitles != null && subtitles.size() > 0) {
							HlsPlayerFragment.this.subtitles = subtitleList.subtitles;
							if (captionButton != null) {
								captionButton.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										showSubtitleMenu(view);
									}
								});
								captionButton.setVisibility(View.VISIBLE);
							}
						}
					}
				}

				@Override
				public void onFailure(Call request, Throwable throwable) {
				}
			}, "videos", mediaId);
		}
		// Stream playback always starts with the "auto" format; showFormatMenu can switch it
		// later.
		configurePlayer("auto");
	}

	private void setupLocalContent() {
		if (artworkPath != null && !artworkPath.isEmpty()) {
			// Local artwork is decoded synchronously from the file path as ARGB_8888.
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			Bitmap bitmap = BitmapFactory.decodeFile(artworkPath, options);
			BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
			playerView.setDefaultArtwork(drawable);
		}

		// Unlike the stream path, fullscreen toggling here leaves the requested orientation
		// untouched.
		fullscreenButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!fullscreen) {
					enterFullscreen();
				} else {
					exitFullscreen();
				}
			}
		});

		speedButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showSpeedMenu(view);
			}
		});

		setupPlayer();

		// Local subtitles are looked up by content type and media id after the player is built.
		List<File> localSubtitles = LocalSubtitleStore.getInstance().getLocalSubtitles(contentType, mediaId);

		// Each file becomes a Subtitle whose name is the file name and whose localPath is the full
		// path; applySubtitleTrack reads localPath when localPlayback is set.
		if (localSubtitles != null && localSubtitles.size() > 0) {
			subtitles = new LinkedList<>();

			for (File subtitle : localSubtitles) {
				Subtitle parsedSubtitle = new Subtitle();
				parsedSubtitle.name = subtitle.getName();
				parsedSubtitle.localPath = subtitle.toString();
				subtitles.add(parsedSubtitle);
			}

			captionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showSubtitleMenu(view);
				}
			});

			captionButton.setVisibility(View.VISIBLE);
		} else {
			captionButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Local playback builds a player with a fresh f_2 and no buffer, bandwidth or ad settings,
	 * unlike configurePlayer.
	 */
	private void setupPlayer() {
		g2.b playerBuilder = new g2.b(context);
		playerBuilder.B(new com.google.android.exoplayer2.q2.f_2(context));
		player = playerBuilder.x();
		playerView.setPlayer(player);

		url = "file://" + url;
		Uri uri = Uri.parse(url);
		HlsDataSourceFactory localDataSourceFactory = new HlsDataSourceFactory();
		// The media source reads straight from localDataSourceFactory; the wrapping
		// dataSourceFactory is kept only for applySubtitleTrack.
		dataSourceFactory = new r(context, this, localDataSourceFactory);
		mediaSource = new HlsMediaSource.Factory(localDataSourceFactory).c(uri);

		player.D(this);
		player.g1(mediaSource);
		player.i();
		player.B(true);
	}

	/**
	 * Splits on ";", drops every entry containing "columns=" and joins the rest with ";". Example:
	 * "a=1; columns=x; b=2" splits into "a=1", " columns=x" and " b=2"; the middle one is removed,
	 * giving "a=1; b=2" with the leading space kept.
	 */
	private String filterCookies(String cookieText) {
		ArrayList<String> cookies = new ArrayList<>(Arrays.asList(cookieText.split(";")));
		Iterator<String> iterator = cookies.iterator();

		while (iterator.hasNext()) {
			String cookie = iterator.next();
			if (cookie.contains("columns=")) {
				iterator.remove();
			}
		}

		return String.join(";", cookies);
	}

	private void configurePlayer(String format) {
		Log.d(CLASS_LOG_TAG, "configurePlayer: format: " + format);
		p bandwidthMeter = new p.b(context).a();
		// The system "http.agent" property supplies the user agent given to the HTTP factory.
		String userAgent = System.getProperty("http.agent");

		s.b httpDataSourceFactory = new s.b();
		httpDataSourceFactory.f(userAgent);
		httpDataSourceFactory.d(8000);
		httpDataSourceFactory.e(8000);
		httpDataSourceFactory.c(true);

		// A "Cookie" entry is added only when HttpRequester has a non-empty cookie string, and it
		// holds the filtered string.
		String cookies = HttpRequester.getCookies();
		if (cookies != null && !cookies.isEmpty()) {
			String filteredCookies = filterCookies(cookies);
			httpDataSourceFactory.b().b("Cookie", filteredCookies);
		}

		// Each call replaces dataSourceFactory, so subtitle sources built later use the newest
		// headers.
		dataSourceFactory = new r(context, this, httpDataSourceFactory);
		currentFormat = format;

		Uri uri;
		// URLs containing ".m3u8" take the HLS path; any other URL gets a progressive l0 source
		// and no format parameter.
		if (url.contains(".m3u8")) {
			// Without directPlay the format is appended with "&" or "?" depending on an existing
			// query, e.g. v.m3u8?t=1 with "hd" gives v.m3u8?t=1&format=hd, and v.m3u8 gives
			// v.m3u8?format=hd.
			if (directPlay) {
				uri = Uri.parse(url);
			} else if (url.contains("?")) {
				uri = Uri.parse(url + "&format=" + format);
			} else {
				uri = Uri.parse(url + "?format=" + format);
			}

			j1.c mediaItemBuilder = new j1.c();
			Log.d(CLASS_LOG_TAG, "configurePlayer: URI: " + uri.toString());
			HlsMediaSource.Factory hlsMediaSourceFactory = new HlsMediaSource.Factory(dataSourceFactory);

			// With DRM, the playlist address comes from PanaccessDrm: its responsible server plus
			// a request for streamId, resolved to a top-level playlist URL. PanHlsExtractorFactory
			// is installed, and the format-bearing uri is not set on this item.
			if (drmEnabled) {
				try {
					String drmUrl = PanaccessDrm.getInst().getResponsibleServer()
							+ "/index.php?requestMode=m3u8&streamId=" + streamId;

					String topLevelStreamM3U8Url = PanaccessDrm.getInst().getTopLevelStreamM3u8Url(drmUrl);

					Log.i("TAG", "configurePlayer: url: " + topLevelStreamM3U8Url);

					hlsMediaSourceFactory.e(new PanHlsExtractorFactory());
					mediaItemBuilder.x(topLevelStreamM3U8Url);
				} catch (DrmException e) {
					Log.d("DRM Exception", "Exception: " + e);
					// Without the stream's URL there is nothing to play: the error is reported.
					if (callback != null) {
						callback.onError(e.getMessage());
					}
					return;
				}
			} else {
				hlsMediaSourceFactory.e(new com.google.android.exoplayer2.source.hls.j_2());
				mediaItemBuilder.w(uri);
			}
			mediaSource = hlsMediaSourceFactory.a(mediaItemBuilder.a());
		} else {
			uri = Uri.parse(url);
			Log.d(CLASS_LOG_TAG, "configurePlayer: URI: " + uri.toString());
			mediaSource = new l0.b(dataSourceFactory).c(uri);
		}

		// This fragment is registered on each new source, with a Handler bound to the calling
		// thread's looper.
		mediaSource.d(new Handler(), this);

		// The player is built only on the first call. Later calls, such as a format change, reuse
		// it and set the new mediaSource, built with dataSourceFactory and currentFormat.
		if (player == null) {
			z0 renderersFactory = new z0(context);
			com.google.android.exoplayer2.q2.f_2.d params = new com.google.android.exoplayer2.q2.f_2.e_2(context).a();
			com.google.android.exoplayer2.q2.d.b trackSelectionFactory = new com.google.android.exoplayer2.q2.d.b();
			trackSelector = new com.google.android.exoplayer2.q2.f_2(context, trackSelectionFactory);

			// Math.max(50000, 16666) always evaluates to 50000, so the first two buffer values
			// passed below are equal.
			o allocator = new o(true, 512);
			allocator.h(512);

			x0.a_2 loadControlBuilder = new x0.a_2();
			loadControlBuilder.c(allocator);

			trackSelector.J(params);
			loadControlBuilder.d(
					50000,  // minBufferMs
					Math.max(50000, 16666),  // maxBufferMs
					2500,   // bufferForPlaybackMs
					5000    // bufferForPlaybackAfterRebufferMs
			);

			loadControlBuilder.f(512);

			loadControlBuilder.e(true);

			x0 loadControl = loadControlBuilder.b();

			// The ads-capable player is used only for "videos" content that has an Advertisement
			// and is not spherical. Its media source factory returns adsLoader for any ads
			// configuration and is given playerView.
			if (advertisement != null && contentType != null &&
					contentType.equals("videos") && !spherical) {
				com.google.android.exoplayer2.source.t mediaSourceFactory =
						new com.google.android.exoplayer2.source.t(dataSourceFactory);
				mediaSourceFactory.g(adsConfiguration -> adsLoader);
				mediaSourceFactory.f(playerView);

				g2.b playerBuilder = new g2.b(
						context, renderersFactory);
				playerBuilder.B(trackSelector);
				playerBuilder.A(mediaSourceFactory);
				playerBuilder.y(bandwidthMeter);
				playerBuilder.z(loadControl);

				player = playerBuilder.x();

				// For a postroll, the item carries only the content URI, which is saved in
				// contentUri; playPostrollAd adds the ad tag once content ends. Any other
				// ad_display value attaches ad_tag_url now.
				if (advertisement.ad_display.equals("postroll")) {
					postrollPending = true;
					adStateTracker.setPostrollPending(true);
					contentUri = uri;

					j1.c adItemBuilder =
							new j1.c();
					adItemBuilder.w(uri);
					adMediaItem = adItemBuilder.a();
				} else {
					j1.c adItemBuilder =
							new j1.c();
					adItemBuilder.w(uri);
					adItemBuilder.b(Uri.parse(advertisement.ad_tag_url));
					adMediaItem = adItemBuilder.a();
				}

				// The adsLoader is handed the player before the item is set on it.
				adsLoader.v(player);
				player.a(adMediaItem);
			} else {
				g2.b playerBuilder = new g2.b(
						context, renderersFactory);
				playerBuilder.B(trackSelector);
				playerBuilder.y(bandwidthMeter);
				playerBuilder.z(loadControl);

				player = playerBuilder.x();
				player.g1(mediaSource);
			}

			player.D(this);
			playerView.setPlayer(player);
		} else {
			// Later calls, such as a format change, keep the same player and listener and only
			// swap in the new source.
			player.h1(mediaSource, false);
		}

		playerView.requestFocus();
		playerView.x();

		// Live playback hides the controls at once and keeps hiding them every 5 s through
		// scheduleControlsHide.
		if (live) {
			hideControls();
			scheduleControlsHide();
		}

		// With the instance theme enabled, subtitles use the instance's primary font and
		// background colors, and embedded styles are ignored.
		if (getEitvInstance() != null && PlayerUtils.isInstanceThemeEnabled()) {
			int textColor = Color.parseColor(getEitvInstance().instanceInfo.color_primary_font);
			int bgColor = Color.parseColor(getEitvInstance().instanceInfo.color_primary_bg);
			m subtitleStyle = new m(textColor, bgColor,
					0, 0, 0, null);

			SubtitleView subtitleView = playerView.getSubtitleView();
			subtitleView.setApplyEmbeddedStyles(false);
			subtitleView.setStyle(subtitleStyle);
		}

		// An active cast session is kept only when the cast media's "id" equals mediaId, which
		// switches this view into casting mode. A different id, or JSON without a readable "id",
		// ends the session.
		EitvCastController castController = EitvCastController.getInstance();
		if (castController.isRemotePlaying()) {
			JSONObject currentMediaJson = castController.toJsonObject();

			if (currentMediaJson != null) {
				try {
					String castMediaId = currentMediaJson.get("id").toString();

					if (mediaId != null && mediaId.equals(castMediaId)) {
						updateCastState(true, castController.getDeviceName());
					} else {
						castController.endSession();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					castController.endSession();
				}
			}
		}

		// applySubtitleTrack makes its own player.i() call after setting the merged source;
		// otherwise the call is made here.
		if (currentSubtitle != null && !currentSubtitle.isEmpty()) {
			applySubtitleTrack();
		} else {
			player.i();
		}

		com.google.android.exoplayer2.audio.p.b audioAttrBuilder =
				new com.google.android.exoplayer2.audio.p.b();
		audioAttrBuilder.c(1);
		audioAttrBuilder.b(3);

		com.google.android.exoplayer2.audio.p audioAttr = audioAttrBuilder.a();

		player.f1(audioAttr, true);
		// Every call ends with the same player.B(false) that pause() uses, including format
		// changes from the menu; player.B(true) comes from onResume.
		player.B(false);
		scheduleSystemUiHide();
	}


	@Override
	public void E0(w0 trackGroups, com.google.android.exoplayer2.q2.l trackSelections) {
		Log.d(CLASS_LOG_TAG, "onTracksChanged");
	}

	/**
	 * Comments arrive here once setCallback has subscribed to CommentManager, and are ignored.
	 */
	@Override
	public void onCommentReceived(CommentData comment) {
	}

	/**
	 * Returns player.U(), or 0 before the player exists or after onDestroyView has dropped it.
	 */
	@Override
	public long getCurrentTime() {
		if (player != null) {
			return player.U();
		}
		return 0;
	}

	/**
	 * Returns 0 under the same conditions as getCurrentTime.
	 */
	@Override
	public long getDuration() {
		if (player != null) {
			return player.getDuration();
		}
		return 0;
	}

	@Override
	public void J() {
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Timers are cancelled first; any task already queued checks activity, which is nulled
		// below, before posting to the UI.
		if (controlsTimer != null) {
			controlsTimer.cancel();
			controlsTimer = null;
		}

		stopWatchTimer();

		if (watermark != null) {
			watermark.hide();
		}

		// The field is nulled after V0(), so getters return 0 and pause, stop and seek do nothing
		// afterwards.
		if (player != null) {
			player.B(false);
			player.m1(null);
			player.n1(null);
			player.S(null);
			player.V0();
			player = null;
		}

		if (adsLoader != null) {
			adsLoader.r();
		}

		if (formats != null) {
			formats.clear();
			formats = null;
		}

		if (subtitles != null) {
			subtitles.clear();
			subtitles = null;
		}

		if (fullscreenDialog != null) {
			fullscreenDialog.dismiss();
			fullscreenDialog = null;
		}

		releaseLayout(container);

		// References are dropped so later callbacks that check for null, such as the timers and
		// scheduleSystemUiHide, do nothing.
		activity = null;
		context = null;
		dataSourceFactory = null;
		mediaSource = null;
		artworkPath = null;
		mediaId = null;
		url = null;
		callback = null;
		currentFormat = null;
		currentSpeed = null;
		adMediaItem = null;
		decorView = null;
		container = null;
		castingText = null;
		castMiniController = null;
		playerView = null;
		settingsLayout = null;
		mediaButtonsLayout = null;
		buttonsLayout = null;
		playButton = null;
		pauseButton = null;
		castLoading = null;
		settingsButton = null;
		speedButton = null;
		fullscreenButton = null;
		timeBar = null;
		dialogDecorView = null;
		captionButton = null;
		languageButton = null;
		rootView = null;
	}

	/**
	 * For live content, each run schedules the next, so playerView.G() repeats every 5 s until
	 * onDestroyView cancels controlsTimer.
	 */
	private void hideControls() {
		if (playerView != null) {
			playerView.G();

			if (live) {
				scheduleControlsHide();
			}
		}
	}

	/**
	 * Only one task is ever pending, because the previous timer is cancelled. The task fires on
	 * the Timer's own thread and goes to the UI thread via runOnUiThread, since views may only be
	 * touched there.
	 */
	private void scheduleControlsHide() {
		if (controlsTimer != null) {
			controlsTimer.cancel();
			controlsTimer = null;
		}

		controlsTimer = new Timer();

		controlsTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				if (activity != null) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							hideControls();
						}
					});
				}
			}
		}, 5000);
	}

	private void refreshPlayerView() {
		if (playerView != null) {
			playerView.x();
		}
	}

	@Override
	public void updateCastState(boolean casting, String deviceName) {
		try {
			// Casting hides the local video and buttons, shows the device name and mini
			// controller, then pauses and stops progress reporting.
			if (casting) {
				mediaButtonsLayout.setVisibility(View.GONE);
				playerView.setVisibility(View.GONE);

				castingText.setVisibility(View.VISIBLE);
				castingText.setText(String.format("%s: %s", getString(R.string.broadcasting_to), deviceName));
				castMiniController.setVisibility(View.VISIBLE);

				refreshPlayerView();
				pause();
				stopWatchTimer();
			} else {
				mediaButtonsLayout.setVisibility(View.VISIBLE);
				playerView.setVisibility(View.VISIBLE);
				// When casting stops, the ad item is loaded again if the ad path built one;
				// otherwise mediaSource is.
				if (adMediaItem != null) {
					player.a0(adMediaItem);
				} else {
					player.g1(mediaSource);
				}

				player.i();

				castingText.setVisibility(View.GONE);
				castMiniController.setVisibility(View.GONE);
				castLoading.setVisibility(View.GONE);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean isLive() {
		return live;
	}

	@Override
	public void showTimeBar() {
		if (timeBar != null) {
			timeBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void pause() {
		if (player != null) {
			player.B(false);
		}
	}

	@Override
	public void stop() {
		if (player != null) {
			player.c0();
		}
	}

	@Override
	public void seek(long position) {
		if (player != null) {
			player.Z(position);
		}
	}

	@Override
	public boolean isPlaying() {
		return player != null && player.e();
	}

	/**
	 * Paused is always reported. When content ended, postrollPending is cleared first, so c0(true,
	 * 4) runs the end-of-content branch without starting another postroll.
	 */
	@Override
	public void onAdsCompleted(boolean contentEnded) {
		if (callback != null) {
			callback.onPaused();
		}

		if (contentEnded) {
			postrollPending = false;
			c0(true, 4);
		}
	}

	@Override
	public void finishPlayback() {
		stop();
		if (callback != null) {
			callback.onStopped();
		}
	}

	@Override
	public void notifyPaused() {
		if (callback != null) {
			callback.onPaused();
		}
	}

	@Override
	public void b() {
		Log.d(CLASS_LOG_TAG, "onSeekProcessed");
		if (callback != null) {
			callback.onSeekProcessed();
		}
	}

	@Override
	public void setLoading(boolean isLoading) {
		if (castLoading != null) {
			castLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
		}
		refreshPlayerView();
	}

	/**
	 * Leaving goes through the dialog's onBackPressed, so it also resets the orientation the way
	 * the back key does.
	 */
	@Override
	public void setFullscreen(boolean fullscreenRequested) {
		if (fullscreenRequested) {
			if (fullscreenDialog != null) {
				enterFullscreen();
			}
		} else if (fullscreenDialog != null) {
			fullscreenDialog.onBackPressed();
		}
	}

	private void exitFullscreen() {
		fullscreen = false;
		((ViewGroup) fullscreenContainer.getParent()).removeView(fullscreenContainer);
		container.addView(fullscreenContainer);

		// The widget goes back into the root view, which must be a FrameLayout. It stays hidden
		// until the controller visibility listener set in onCreateView shows it.
		if (epgGuide != null) {
			if (epgWidget != null && epgWidget.getParent() != null) {
				((ViewGroup) epgWidget.getParent()).removeView(epgWidget);
			}
			((FrameLayout) rootView).addView(epgWidget);
			epgWidget.setVisibility(View.GONE);
		}

		fullscreenDialog.dismiss();
		fullscreenButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.fullscreen_button));
		scheduleSystemUiHide();

		settingsLayout.setPadding(0, 4, 0, 0);
		timerLayout.setPadding(0, 0, 0, 0);
	}

	/**
	 * Runs 300 ms later on a Handler bound to the calling thread's looper. In fullscreen it hides
	 * navigation and status bars on the activity and dialog decor views, adding immersive sticky
	 * on API 19+. Outside fullscreen the activity gets SYSTEM_UI_FLAG_VISIBLE and the dialog gets
	 * originalUiVisibility.
	 */
	private void scheduleSystemUiHide() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					// decorView is null after onDestroyView or when the activity had no window, so
					// the task then does nothing.
					if (decorView == null) return;

					if (fullscreen) {
						int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
								View.SYSTEM_UI_FLAG_FULLSCREEN |
								View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
								View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
								View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
							uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
						}

						// Apply flags to decorView
						decorView.setSystemUiVisibility(uiOptions);

						// Also apply to dialogDecorView if it exists
						if (fullscreenDialog != null && dialogDecorView != null) {
							dialogDecorView.setSystemUiVisibility(uiOptions);
						}
					} else {
						// Restore default system UI settings
						decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

						if (fullscreenDialog != null && dialogDecorView != null) {
							dialogDecorView.setSystemUiVisibility(originalUiVisibility);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 300);
	}

	@Override
	public void u(ExoPlaybackException error) {
		Log.d(CLASS_LOG_TAG, "onPlayerError: " + error.getMessage());
		error.printStackTrace();

		if (callback != null) {
			// The cause's message is used when the error has none; it may still be null and is
			// passed to onError as it is.
			String message = error.getMessage();
			if (message == null && error.getCause() != null) {
				message = error.getCause().getMessage();
			}
			callback.onError(message);
		}

		// The view stays hidden until c0 sees state 3 with playWhenReady and makes it visible
		// again.
		playerView.setVisibility(View.GONE);

		if (player != null && retriesLeft > 0) {
			player.c1();
			retriesLeft--;
		}
	}

	/**
	 * Defaults are white text on colorAccent; with the instance theme enabled, the instance's
	 * primary font and background colors replace both. Icons get the font color and button
	 * backgrounds the background color; SRC_ATOP tints only pixels the drawable already covers.
	 */
	private void applyColors() {
		int fontColor = getResources().getColor(R.color.white);
		int bgColor = getResources().getColor(R.color.colorAccent);

		if (getEitvInstance() != null && PlayerUtils.isInstanceThemeEnabled()) {
			fontColor = Color.parseColor(getEitvInstance().instanceInfo.color_primary_font);
			bgColor = Color.parseColor(getEitvInstance().instanceInfo.color_primary_bg);
		}

		captionButton.setColorFilter(fontColor, PorterDuff.Mode.SRC_ATOP);
		captionButton.getBackground()
				.setColorFilter(bgColor, PorterDuff.Mode.SRC_ATOP);

		languageButton.setColorFilter(fontColor, PorterDuff.Mode.SRC_ATOP);
		languageButton.getBackground()
				.setColorFilter(bgColor, PorterDuff.Mode.SRC_ATOP);

		speedButton.setColorFilter(fontColor, PorterDuff.Mode.SRC_ATOP);
		speedButton.getBackground()
				.setColorFilter(bgColor, PorterDuff.Mode.SRC_ATOP);

		settingsButton.setColorFilter(fontColor, PorterDuff.Mode.SRC_ATOP);
		settingsButton.getBackground()
				.setColorFilter(bgColor, PorterDuff.Mode.SRC_ATOP);

		fullscreenButton.setColorFilter(fontColor, PorterDuff.Mode.SRC_ATOP);
		fullscreenButton.getBackground()
				.setColorFilter(bgColor, PorterDuff.Mode.SRC_ATOP);

		playButton.setColorFilter(fontColor, PorterDuff.Mode.SRC_ATOP);
		playButton.getBackground()
				.setColorFilter(bgColor, PorterDuff.Mode.SRC_ATOP);

		pauseButton.setColorFilter(fontColor, PorterDuff.Mode.SRC_ATOP);
		pauseButton.getBackground()
				.setColorFilter(bgColor, PorterDuff.Mode.SRC_ATOP);

		// On the call from onCreateView, timeBar is still null because setupStreamContent looks it
		// up later, so the tint is skipped there.
		if (timeBar != null) {
			ColorStateList colorStateList = ColorStateList.valueOf(bgColor);
			ViewCompat.setBackgroundTintList(timeBar, colorStateList);
		}

		castingText.setTextColor(fontColor);
		castingText.setBackgroundColor(bgColor);

		castLoading.getIndeterminateDrawable()
				.setColorFilter(fontColor, PorterDuff.Mode.SRC_IN);
	}

	/**
	 * "auto" comes first, so the format at list index i is menu item i + 1. Example: formats [sd,
	 * hd] with currentFormat "hd" give index 2. If nothing matches, "auto" at index 0 is
	 * highlighted.
	 */
	private void showFormatMenu(View view) {
		PopupMenu formatMenu = new PopupMenu(activity, view);
		formatMenu.getMenu().add("auto");
		int selectedIndex = 0;

		for (int i = 0; i < formats.size(); i++) {
			String format = formats.get(i);
			formatMenu.getMenu().add(format);
			if (format.equals(currentFormat)) {
				selectedIndex = i + 1;
			}
		}

		MenuItem selectedItem = formatMenu.getMenu().getItem(selectedIndex);
		int activeColor = getResources().getColor(R.color.colorAccent);
		if (getEitvInstance() != null && PlayerUtils.isInstanceThemeEnabled()) {
			activeColor = Color.parseColor(getEitvInstance().instanceInfo.color_primary_bg);
		}

		SpannableString titleText = new SpannableString(selectedItem.getTitle());
		titleText.setSpan(new ForegroundColorSpan(activeColor), 0, titleText.length(), 0);
		selectedItem.setTitle(titleText);

		formatMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				// toString drops the highlight span, so the plain title is compared with
				// currentFormat. A different choice rebuilds the source URL with the new format on
				// the same player.
				String selectedFormat = item.getTitle().toString();
				if (!currentFormat.equals(selectedFormat)) {
					configurePlayer(selectedFormat);
				}
				return true;
			}
		});

		formatMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
			@Override
			public void onDismiss(PopupMenu menu) {
				scheduleSystemUiHide();
			}
		});

		formatMenu.show();
	}

	private void showSpeedMenu(View view) {
		PopupMenu speedMenu = new PopupMenu(activity, view);

		// The labels are built once. The default label at index 3 stands for speed 1.0, and the
		// other labels are parsed as numbers.
		if (speeds == null) {
			speeds = new LinkedList<>();
			speeds.add("0.25");
			speeds.add("0.5");
			speeds.add("0.75");
			speeds.add(getResources().getString(R.string.media_acceleration_default));
			speeds.add("1.25");
			speeds.add("1.5");
			speeds.add("1.75");
			speeds.add("2");
		}

		int selectedIndex = 0;
		for (int i = 0; i < speeds.size(); i++) {
			String speed = speeds.get(i);
			speedMenu.getMenu().add(speed);

			// When no speed was chosen yet, the first iteration stores the default label and
			// selects index 3; later iterations then match it by equality, which also gives 3.
			if (currentSpeed == null) {
				currentSpeed = getResources().getString(R.string.media_acceleration_default);
				selectedIndex = 3;
			} else if (speed.equals(currentSpeed)) {
				selectedIndex = i;
			}
		}

		MenuItem selectedItem = speedMenu.getMenu().getItem(selectedIndex);
		int colorHighlight = getResources().getColor(R.color.colorAccent);
		if (getEitvInstance() != null && PlayerUtils.isInstanceThemeEnabled()) {
			colorHighlight = Color.parseColor(getEitvInstance().instanceInfo.color_primary_bg);
		}
		SpannableString spannableString = new SpannableString(selectedItem.getTitle());
		spannableString.setSpan(new ForegroundColorSpan(colorHighlight), 0, spannableString.length(), 0);
		selectedItem.setTitle(spannableString);

		speedMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				String selectedSpeed = item.getTitle().toString();
				if (currentSpeed != null && !currentSpeed.equals(selectedSpeed)) {
					currentSpeed = selectedSpeed;

					// The default label maps to 1.0f and the others are parsed, e.g. "1.25" gives
					// 1.25f. The value goes to the player only when it differs from currentSpeed.
					float speedValue = 1.0f;
					if (!selectedSpeed.equals(getResources().getString(R.string.media_acceleration_default))) {
						speedValue = Float.parseFloat(selectedSpeed);
					}

					r1 playbackParameters = new r1(speedValue);
					if (player != null) {
						player.j1(playbackParameters);
					}
				}

				return true;
			}
		});

		speedMenu.show();
	}

	/**
	 * Runs only for non-live content. It fires at once and then every 1000 ms, and any earlier
	 * timer is cancelled first, so repeated calls from c0 leave a single timer.
	 */
	private void startWatchTimer() {
		if (!live) {
			if (watchTimer != null) {
				watchTimer.cancel();
				watchTimer = null;
			}

			watchTimer = new Timer();
			watchTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					if (activity != null) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// No progress is counted while an ad plays.
								if (adStateTracker != null && adStateTracker.isAdPlaying()) return;

								long currentPosition = getCurrentTime();
								// Progress is reported only when the position passes the furthest
								// point seen. The percentage uses integer math, e.g. 30000 of
								// 120000 ms gives 25.
								if (currentPosition > watchedMs) {
									watchedMs = currentPosition;
									int percentage = (int) ((watchedMs * 100) / getDuration());
									Log.d(CLASS_LOG_TAG, "watched percentage: " + percentage + "%");
									if (callback != null) {
										callback.onWatched(player.U(), percentage);
									}
								}
							}
						});
					}
				}
			}, 0, 1000);
		}
	}

	private void stopWatchTimer() {
		if (watchTimer != null) {
			watchTimer.cancel();
			watchTimer = null;
		}
	}

	private void onLanguageButtonClick(View view) {
		// The dialog opens only if none is already showing and
		// AudioTrackDialogFragment.isAvailable accepts trackSelector; the dismiss lambda clears
		// the flag.
		if (!audioTrackDialogShowing && AudioTrackDialogFragment.isAvailable(trackSelector)) {
			audioTrackDialogShowing = true;
			AudioTrackDialogFragment dialog = AudioTrackDialogFragment.newInstance(
					trackSelector, di -> audioTrackDialogShowing = false
			);
			dialog.show(requireFragmentManager(), null);
			dialog.setInstance(getEitvInstance());
		}
	}

	@Override
	public void notifyIdle() {
		if (callback != null) {
			callback.onIdle();
		}
	}

	@Override
	public void a0() {
	}

	@Override
	public void i(boolean isLoading) {
		Log.d(CLASS_LOG_TAG, "onLoadingChanged: isLoading: " + isLoading);
	}

	@Override
	public void c0(boolean playWhenReady, int playbackState) {
		Log.d(CLASS_LOG_TAG, "playbackState: " + playbackState);
		// playbackState 4 with playWhenReady: a pending postroll clears its flag and, unless a
		// cast session is playing, plays the ad and returns. If a cast session is playing, the
		// flag is cleared and the handling below runs anyway.
		if (playbackState == 4 && playWhenReady) {
			if (postrollPending) {
				Log.d(CLASS_LOG_TAG, "*** Media with postroll ads FINISHED ***");
				postrollPending = false;

				if (!EitvCastController.getInstance().isRemotePlaying()) {
					playPostrollAd();
					return;
				}
			}

			if (callback != null) {
				callback.onPaused();
			}

			// The final report adds 1000 ms and caps the result at 100, e.g. watchedMs 10000 with
			// duration 10000 gives 110, reported as 100.
			watchedMs += 1000;
			int percentage = (int) ((watchedMs * 100) / getDuration());
			if (percentage > 100) {
				percentage = 100;
			}
			Log.d(CLASS_LOG_TAG, "watched percentage: " + percentage + "%");
			if (callback != null) {
				callback.onWatched(player.U(), percentage);
			}
			// After the report the counter restarts, the position goes back to 0, and mediaSource
			// is loaded again with the B(false) call that pause() uses.
			watchedMs = 0;
			player.Z(0);
			player.c0();

			player.g1(mediaSource);
			player.i();
			player.B(false);

			if (watermark != null) {
				watermark.hide();
			}

			refreshPlayerView();
		}

		EitvCastController castController = EitvCastController.getInstance();
		// State 3 while casting switches to the cast UI. Otherwise playWhenReady shows the view,
		// shows the watermark unless an ad plays, reports playing and starts the watch timer;
		// without playWhenReady it hides the watermark, reports buffering and stops the timer.
		if (playbackState == 3) {
			if (castController.isRemotePlaying()) {
				updateCastState(true, castController.getDeviceName());
			} else {
				if (playWhenReady) {
					playerView.setVisibility(View.VISIBLE);

					if (watermark != null) {
						if (adStateTracker != null) {
							if (!adStateTracker.isAdPlaying()) {
								watermark.show();
							}
						} else {
							watermark.show();
						}
					}

					if (callback != null) {
						callback.onPlaying();
					}

					// Watch progress is tracked only for network playback.
					if (!localPlayback) {
						startWatchTimer();
					}
				} else {
					if (watermark != null) {
						watermark.hide();
					}

					if (callback != null) {
						callback.onBuffering();
					}

					if (!localPlayback) {
						stopWatchTimer();
					}
				}
			}
		}
	}

	@Override
	public void e(r1 playbackParameters) {
		Log.d(CLASS_LOG_TAG, "onPlaybackParametersChanged");
	}

	@Override
	public void k(int reason) {
		Log.d(CLASS_LOG_TAG, "onPositionDiscontinuity: " + reason);
	}

	@Override
	public void t(int repeatMode) {
		Log.d(CLASS_LOG_TAG, "onRepeatModeChanged: " + repeatMode);
	}

	@Override
	public void L(boolean shuffleModeEnabled) {
		Log.d(CLASS_LOG_TAG, "onShuffleModeEnabledChanged: " + shuffleModeEnabled);
	}

	@Override
	public void onOrientationChanged(int orientation, int systemUiVisibility) {
		// The flag follows the orientation, true only for landscape; no views are moved here.
		fullscreen = orientation == Configuration.ORIENTATION_LANDSCAPE;

		if (epgWidget != null) {
			epgWidget.setVisibility(View.VISIBLE);
		}

		if (fullscreenDialog != null && dialogDecorView != null) {
			dialogDecorView.setSystemUiVisibility(systemUiVisibility);
		}

		// The watermark is attached again after the next layout pass, once playerView has its new
		// size.
		if (watermark != null && playerView != null) {
			ViewTreeObserver treeObserver = playerView.getViewTreeObserver();
			treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					watermark.attachTo(playerView);
					playerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
			});
		}
	}

	@Override
	public void G(l source, n dataSpec, boolean isNetwork) {
	}

	@Override
	public void M0(l source, n dataSpec, boolean isNetwork, int bytesTransferred) {
	}

	@Override
	public void Q0(l source, n dataSpec, boolean isNetwork) {
	}

	@Override
	public void T(l source, n dataSpec, boolean isNetwork) {
	}

	@Override
	public void r() {
	}

	@Override
	public void h0(i2 timeline, Object manifest, int reason) {
	}

	@Override
	public void B0(int value) {
	}

	@Override
	public void S0(int value) {
	}

	private void showSubtitleMenu(View view) {
		PopupMenu subtitleMenu = new PopupMenu(activity, view);
		// The disabled entry comes first, so subtitle i is menu item i + 1; the chosen entry is
		// highlighted only when the instance theme is enabled.
		subtitleMenu.getMenu().add(
				activity.getResources().getString(R.string.cc_disabled));

		int selectedIndex = 0;
		for (int i = 0; i < subtitles.size(); i++) {
			Subtitle subtitle = subtitles.get(i);
			subtitleMenu.getMenu().add(subtitle.name);

			if (subtitle.name.equals(currentSubtitle)) {
				selectedIndex = i + 1;
			}
		}

		MenuItem selectedItem = subtitleMenu.getMenu().getItem(selectedIndex);

		if (getEitvInstance() != null && PlayerUtils.isInstanceThemeEnabled()) {
			int color = Color.parseColor(getEitvInstance().instanceInfo.color_primary_bg);
			SpannableString title = new SpannableString(selectedItem.getTitle());
			title.setSpan(new ForegroundColorSpan(color), 0, title.length(), 0);
			selectedItem.setTitle(title);
		}

		if (menuClickListener == null) {
			menuClickListener = new PopupMenu.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					String selectedSubtitleName = item.getTitle().toString();

					// The disabled entry stores an empty name. Any other entry stores the matching
					// name; if none matches, currentSubtitle stays as it was. applySubtitleTrack
					// runs in every case where the selection changed.
					if (currentSubtitle == null || !currentSubtitle.equals(selectedSubtitleName)) {
						if (selectedSubtitleName.equals(
								activity.getResources().getString(R.string.cc_disabled))) {
							currentSubtitle = "";
						} else {
							for (Subtitle subtitle : subtitles) {
								if (subtitle.name.equals(selectedSubtitleName)) {
									currentSubtitle = subtitle.name;
									break;
								}
							}
						}

						applySubtitleTrack();
					}

					return true;
				}
			};
		}

		subtitleMenu.setOnMenuItemClickListener(menuClickListener);

		subtitleMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
			@Override
			public void onDismiss(PopupMenu menu) {
				scheduleSystemUiHide();
			}
		});

		subtitleMenu.show();
	}

	private void applySubtitleTrack() {
		String subtitleUrl = null;
		String subtitleId = null;

		// The loop has no break, so with duplicate names the last match wins. Nothing matches when
		// mediaId is empty or currentSubtitle is empty or null.
		for (Subtitle subtitle : subtitles) {
			if (mediaId != null && !mediaId.isEmpty()
					&& subtitle.name.equals(currentSubtitle)) {
				// Local playback loads the file in localPath, and stream playback loads the server
				// url.
				if (localPlayback) {
					subtitleUrl = subtitle.localPath;
				} else {
					subtitleUrl = subtitle.url;

					HttpRequester.getDefaultVideoSubtitleUrl(mediaId, subtitle.id);
				}
				currentSubtitle = subtitle.name;
				subtitleId = subtitle.id;
			}
		}

		if (subtitleUrl != null && !subtitleUrl.isEmpty()) {
			Uri subtitleUri = Uri.parse(subtitleUrl);

			String language;
			// The lower-cased name is matched against exact codes or substrings, e.g. "Português"
			// contains "portu" and gives pt-BR, and "English (CC)" gives en-US. Any other name
			// gives an empty language.
			if (currentSubtitle.toLowerCase(Locale.ROOT).equals("es")
					|| currentSubtitle.toLowerCase(Locale.ROOT).contains("spanish")
					|| currentSubtitle.toLowerCase(Locale.ROOT).contains("espanhol")) {
				language = "es-419";
			} else if (currentSubtitle.toLowerCase(Locale.ROOT).equals("de")
					|| currentSubtitle.toLowerCase(Locale.ROOT).contains("german")
					|| currentSubtitle.toLowerCase(Locale.ROOT).contains("deutsch")
					|| currentSubtitle.toLowerCase(Locale.ROOT).contains("alem")) {
				language = "de-AT";
			} else if (currentSubtitle.toLowerCase(Locale.ROOT).equals("pt-br")
					|| currentSubtitle.toLowerCase(Locale.ROOT).equals("pt")
					|| currentSubtitle.toLowerCase(Locale.ROOT).contains("portu")) {
				language = "pt-BR";
			} else if (currentSubtitle.toLowerCase(Locale.ROOT).equals("en")
					|| currentSubtitle.toLowerCase(Locale.ROOT).contains("english")
					|| currentSubtitle.toLowerCase(Locale.ROOT).contains("ingl")) {
				language = "en-US";
			} else {
				language = "";
			}

			// Create the format
			f1 subtitleFormat = f1.d(
					subtitleId,
					"text/vtt",
					1,
					language
			);

			t0 subtitleSource = new t0.b(dataSourceFactory)
					.a(subtitleUri, subtitleFormat, 0L);

			// The subtitle source is merged alongside mediaSource, which itself stays unmerged, so
			// choosing another subtitle merges from scratch.
			MergingMediaSource mergedSource = new MergingMediaSource(mediaSource, subtitleSource);

			player.h1(mergedSource, false);
			player.i();
		} else {
			player.h1(mediaSource, false);
			player.i();
		}

		// This fixed Color.WHITE and Color.BLACK style replaces any theme style configurePlayer
		// set.
		m subtitleStyle = new m(
				Color.WHITE,
				Color.BLACK,
				0,
				2,
				0,
				null
		);

		playerView.getSubtitleView().setStyle(subtitleStyle);
	}

	public void setDirectPlay(boolean directPlay) {
		this.directPlay = directPlay;
	}

	public void setFormats(List<String> formats) {
		this.formats = formats;
	}

	/**
	 * A non-empty userId also subscribes this fragment to CommentManager with the given user.
	 */
	public void setCallback(PlaybackCallback callback, String userId, User user) {
		this.callback = callback;
		if (userId != null && !userId.isEmpty()) {
			CommentManager.getInstance().subscribe(userId, this, user);
		}
	}

	public void setResumePosition(int resumePosition) {
		this.resumePosition = resumePosition;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public void setMediaId(String mediaId) {
		this.mediaId = mediaId;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setFormatCount(int formatCount) {
		this.formatCount = formatCount;
	}

	public void setLocalPlayback(boolean localPlayback) {
		this.localPlayback = localPlayback;
	}

	public void setArtworkPath(String artworkPath) {
		this.artworkPath = artworkPath;
	}

	public void setAdvertisement(Advertisement advertisement) {
		this.advertisement = advertisement;
	}

	public void setLive(boolean live) {
		this.live = live;
	}

	public void setEpgClickListener(EpgNavigationListener epgListener) {
		this.epgListener = epgListener;
	}

	public String getClassName() {
		return HlsPlayerFragment.class.getName();
	}

	/**
	 * Rebuilds the content item from contentUri with the ad tag and hands it to player.a0. It runs
	 * from c0 when content ends with a postroll pending, and does nothing without a player or
	 * Advertisement.
	 */
	public void playPostrollAd() {
		if (player != null && advertisement != null) {
			j1.c builder =
					new j1.c();
			builder.w(contentUri);
			builder.b(Uri.parse(advertisement.ad_tag_url));

			j1 adItem = builder.a();
			player.a0(adItem);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.eitv_player_hls_layout, container, false);

		// Without an activity, the root view is returned hidden and nothing else is built.
		activity = getActivity();
		if (activity != null) {
			context = activity.getBaseContext();
			Window window = activity.getWindow();

			if (window != null) {
				decorView = window.getDecorView();
				originalUiVisibility = decorView.getSystemUiVisibility();
			}
			this.container = rootView.findViewById(R.id.media_player_main_container);
			castingText = rootView.findViewById(R.id.media_payer_casting_text);
			castMiniController = rootView.findViewById(R.id.castMiniController);
			fullscreenContainer = rootView.findViewById(R.id.media_player_video_layout);
			// The spherical flag picks a different player view, so setSpherical must be called
			// before the view is created.
			if (spherical) {
				playerView = rootView.findViewById(R.id.media_player_spherical_video_view);
			} else {
				playerView = rootView.findViewById(R.id.media_player_video_view);
			}

			playerView.setVisibility(View.VISIBLE);
			playerView.setDrawingCacheEnabled(false);

			// The tracker is given to the ads loader builder twice and must exist before setup,
			// because configurePlayer's ad path hands adsLoader to the media source factory and
			// calls adsLoader.v(player).
			adStateTracker = new AdStateTracker(this);

			com.google.android.exoplayer2.n2.a.c.b adsLoaderBuilder =
					new com.google.android.exoplayer2.n2.a.c.b(context);
			adsLoaderBuilder.b(adStateTracker);
			adsLoaderBuilder.c(adStateTracker);
			adsLoader = adsLoaderBuilder.a();

			// With an EPG guide, the widget follows the controller's visibility and the callback
			// is told each change.
			if (epgGuide != null) {
				playerView.setControllerVisibilityListener(new com.google.android.exoplayer2.ui.p.d() {
					@Override
					public void c(int visibility) {
						if (epgWidget != null) {
							if (visibility == View.VISIBLE) {
								epgWidget.setVisibility(View.VISIBLE);
								if (callback != null) {
									callback.onControlsVisibilityChanged(true);
								}
							} else {
								epgWidget.setVisibility(View.GONE);
								if (callback != null) {
									callback.onControlsVisibilityChanged(false);
								}
							}
						}
					}
				});
			}

			// The dialog is created before setup and before the rotation check, because
			// enterFullscreen uses it.
			createFullscreenDialog();

			mediaButtonsLayout = rootView.findViewById(R.id.exo_main_buttons_layout);
			buttonsLayout = rootView.findViewById(R.id.exo_buttons_layout);
			playButton = buttonsLayout.findViewById(R.id.exo_play);
			pauseButton = buttonsLayout.findViewById(R.id.exo_pause);
			castLoading = buttonsLayout.findViewById(R.id.exo_loading_cast);
			castLoading.setVisibility(View.GONE);

			timerLayout = rootView.findViewById(R.id.timer_layout);

			settingsLayout = rootView.findViewById(R.id.settings_buttons_layout);
			captionButton = settingsLayout.findViewById(R.id.caption_button);
			languageButton = settingsLayout.findViewById(R.id.language_button);
			settingsButton = settingsLayout.findViewById(R.id.settings_button);
			speedButton = settingsLayout.findViewById(R.id.swap_media_acceleration);
			fullscreenButton = settingsLayout.findViewById(R.id.fullscreen_button);

			// Colors are applied before setup, while timeBar is still unassigned.
			applyColors();

			// All three buttons start hidden, and the setup methods show the ones that apply.
			captionButton.setVisibility(View.GONE);
			languageButton.setVisibility(View.GONE);
			settingsButton.setVisibility(View.GONE);

			if (localPlayback) {
				setupLocalContent();
			} else {
				setupStreamContent();
			}

			User user = getUser();
			// The watermark shows the user's name and email on two lines. WatermarkOverlay gets
			// the hide value, the show plus hide total and the show value, e.g. show 10 and hide
			// 20 give a total of 30.
			if (user != null && EitvApplication.appConfig.player_watermark) {
				AppCompatTextView watermarkTextView = rootView.findViewById(R.id.media_player_watermark);
				watermarkTextView.setText(String.format(
						"%s\n%s",
						user.userInfo.name,
						user.userInfo.email
				));

				int totalTime = getEitvInstance().instanceInfo.player_watermark_show +
						getEitvInstance().instanceInfo.player_watermark_hide;

				watermark = new WatermarkOverlay(activity, watermarkTextView,
						getEitvInstance().instanceInfo.player_watermark_hide,
						totalTime,
						getEitvInstance().instanceInfo.player_watermark_show
				);

				// Attached after the first layout pass, once playerView has a size; the listener
				// removes itself.
				playerView.getViewTreeObserver().addOnGlobalLayoutListener(
						new ViewTreeObserver.OnGlobalLayoutListener() {
							@Override
							public void onGlobalLayout() {
								watermark.attachTo(playerView);
								playerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
							}
						});
			}

			// The widget is configured before the rotation check, since enterFullscreen moves it
			// into the fullscreen container.
			if (epgGuide != null) {
				epgWidget = rootView.findViewById(R.id.epg_navigation_layout);
				epgWidget.applyTheme(getEitvInstance());
				epgWidget.setIsMultiEpgEnabled(true);
				epgWidget.setEpgNavigationClickListener(epgListener);
				epgWidget.setEpgGuide(epgGuide);
				epgWidget.setCurrentIndex(epgIndex);
			}

			// Starting at rotation 90 or 270 enters fullscreen at once, without changing the
			// requested orientation.
			if (activity.getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_90
					|| activity.getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_270) {
				enterFullscreen();
			}
		} else {
			rootView.setVisibility(View.GONE);
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (player != null) {
			// Live content goes back to position 0.
			if (live) {
				player.Z(0);
			} else if (shouldResume && resumePosition * 1000 > watchedMs) {
				watchedMs = resumePosition * 1000;
				seek(watchedMs);
			}

			player.B(true);
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// With keepPlaying set, playback continues while the fragment is paused.
		if (player != null && !keepPlaying) {
			player.B(false);
		}
	}

	public void setKeepPlaying(boolean keepPlaying) {
		this.keepPlaying = keepPlaying;
	}

	public void setEpgGuide(Guide epgGuide) {
		this.epgGuide = epgGuide;
	}

	public void setEpgIndex(int epgIndex) {
		this.epgIndex = epgIndex;
		// Unlike most setters, this also updates a widget that already exists.
		if (epgWidget != null) {
			epgWidget.setCurrentIndex(epgIndex);
		}
	}

	public void setShouldResume(boolean shouldResume) {
		this.shouldResume = shouldResume;
	}

	public void setSpherical(boolean spherical) {
		this.spherical = spherical;
	}

	public void setShowSeekBar(boolean showSeekBar) {
		this.showSeekBar = showSeekBar;
	}

	public void setStreamId(int streamId) {
		this.streamId = streamId;
	}

	public void setDrmEnabled(boolean drmEnabled) {
		// Read only by configurePlayer, which then asks PanaccessDrm for the playlist URL of
		// streamId.
		this.drmEnabled = drmEnabled;
	}
}
