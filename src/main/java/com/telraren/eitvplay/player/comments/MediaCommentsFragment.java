/*
 * Shows a media item's comments as child fragments, pages through them with a load-more button,
 * and lets a signed-in user post new ones. One Retrofit callback, onResponse, handles both page
 * fetches and post results and tells them apart by body type: a GeneralMedia page is appended,
 * after clearing the list when it is page 1, and a successful CommentMediaResponse starts a reload
 * of page 1. Media and user set before onCreateView decide the first list and whether the send
 * area shows. For "event" media, live comment changes also reload page 1. onDestroyView clears
 * views and data, and every asynchronous path checks rootView before touching them.
 */
package com.telraren.eitvplay.player.comments;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentTransaction;

import com.telraren.amazonsat.R;
import com.telraren.eitvcloudapi.model.Comment;
import com.telraren.eitvcloudapi.model.GeneralMedia;
import com.telraren.eitvcloudapi.model.GeneralMediaInfo;
import com.telraren.eitvcloudapi.model.instance.Instance;
import com.telraren.eitvcloudapi.model.user.User;
import com.telraren.eitvcloudapi.network.HttpRequester;
import com.telraren.eitvcloudapi.network.responses.CommentMediaResponse;
import com.telraren.eitvplay.EitvApplication;
import com.telraren.eitvplay.live.event.LiveEventManager;
import com.telraren.eitvplay.live.event.LiveEventManager.CommentMediaListener;
import com.telraren.eitvplay.live.event.LiveEventMessage;
import com.telraren.eitvplay.ui.fragment.base.BaseFragment;
import com.telraren.eitvplay.util.PlayerUtils;

import androidx.core.view.ViewCompat;

import java.util.LinkedList;

import retrofit2.Response;

public class MediaCommentsFragment extends BaseFragment implements retrofit2.Callback, CommentMediaListener {
  private User user;
  private GeneralMedia media;
  /**
   * Read from the app config when the fragment is built and passed to every comment child;
   * onDestroyView sets it to null.
   */
  private Instance instance = EitvApplication.getInstance().getAppConfig();

  private LinearLayout commentsLayout;
  private AppCompatTextView headerText;
  private AppCompatImageView headerLine;
  private AppCompatButton loadMoreButton;
  private ProgressBar loadMoreProgress;

  private AppCompatEditText commentEditText;
  private AppCompatImageButton clearButton;
  private AppCompatImageButton sendButton;
  private View rootView;

  /**
   * Each comment becomes its own top-level (non-reply) CommentInputFragment, committed in its own
   * transaction in list order. The load-more state then comes from media.comments_pagination, so
   * media must be set.
   */
  private void addComments(LinkedList<Comment.CommentInfo> comments) {
    for(Comment.CommentInfo comment : comments) {
      CommentInputFragment input = new CommentInputFragment();
      input.setInstance(instance);
      input.setUser(user);
      input.setMedia(media);
      input.setComment(comment);
      input.setReply(false);
      // A commit after the state is saved throws IllegalStateException; that case is retried with
      // commitAllowingStateLoss, and any other exception drops only this comment.
      try {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(R.id.media_comments_layout, input);
        ft.commit();
      } catch (Exception e) {
        // Once detached, the rest of the list and the load-more update are abandoned.
        if (!isAdded()) {
          return;
        }
        // Retry allowing state loss once the state has already been saved
        if(e instanceof IllegalStateException) {
          FragmentTransaction ft = getChildFragmentManager().beginTransaction();
          ft.add(R.id.media_comments_layout, input);
          ft.commitAllowingStateLoss();
        }
      }
    }
    // The button disabled in loadMoreComments is enabled again here, or when the request fails.
    if(media.comments_pagination.last) {
      loadMoreButton.setVisibility(View.GONE);
    } else {
      loadMoreButton.setVisibility(View.VISIBLE);
      loadMoreButton.setEnabled(true);
    }
  }

  /**
   * Hides the keyboard through the edit text's window token and drops focus, which also hides the
   * clear button through the focus listener. The buttons are then hidden explicitly as well.
   */
  private void clearInput() {
    Activity activity = getActivity();
    if (activity != null) {
      InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      if (imm != null) {
        imm.hideSoftInputFromWindow(commentEditText.getWindowToken(), 0);
      }
      View currentView = activity.getCurrentFocus();
      if(currentView != null) {
        currentView.clearFocus();
      }
    }
    // Emptying the text fires onTextChanged with length 0, which hides the send button too.
    commentEditText.setText("");
    clearButton.setVisibility(View.GONE);
    sendButton.setVisibility(View.GONE);
  }

  @Override
  public void onResponse(retrofit2.Call call, Response result) {
    // An answer that arrives after onDestroyView finds no views or media, and is dropped.
    if (rootView == null) {
      return;
    }
    // An unsuccessful result hides the spinner and enables the load-more button again.
    if(result.isSuccessful()) {
      if(result.body() instanceof GeneralMedia) {
        // The fetched page replaces media, so comments_pagination.current is the page just shown;
        // after page 2, the next load-more asks for page 3.
        media = (GeneralMedia) result.body();
        // Page 1 replaces the comments shown, so overlapping reloads show the list once.
        if (media.comments_pagination.current == 1) {
          removeChildFragments();
        }
        addComments(media.comments);
      }
      // The answer to a comment post from sendComment.
      if(result.body() instanceof CommentMediaResponse) {
        CommentMediaResponse response = (CommentMediaResponse) result.body();
        // A post the server reports as unsuccessful falls through to hide the spinner.
        if(response.isSuccessfull()) {
          setLoading(true);
          removeChildFragments();
          // The item's collection and id still come from the last fetched page.
          GeneralMediaInfo info = media.info;
          HttpRequester.requestMedia(this, info.collection, info.id, 1, false, false);
          // The spinner stays until page 1 arrives.
          return;
        }
      }
    }
    // Reached after a page is appended, an unsuccessful HTTP result, a body of neither type, or a
    // failed post.
    setLoading(false);
    loadMoreButton.setEnabled(true);
  }

  @Override
  public void onFailure(retrofit2.Call call, Throwable t) {
    if (rootView == null) {
      return;
    }
    setLoading(false);
    loadMoreButton.setEnabled(true);
  }

  /**
   * Runs only with custom theme colors. Color.parseColor throws IllegalArgumentException for a
   * string it cannot read, so the theme values must be valid color codes.
   */
  private void applyTheme() {
    if (instance == null || !PlayerUtils.hasCustomColors()) {
      return;
    }
    int bodyFontColor = Color.parseColor(EitvApplication.themeColors.color_body_font);
    // The hint uses the body font color at alpha 127, so 0xFF333333 becomes 0x7F333333.
    int bodyFontColorHint = androidx.core.graphics.ColorUtils.setAlphaComponent(bodyFontColor, 127);
    int primaryBgColor = Color.parseColor(EitvApplication.themeColors.color_primary_bg);
    int primaryFontColor = Color.parseColor(EitvApplication.themeColors.color_primary_font);

    headerText.setTextColor(primaryBgColor);
    headerLine.getDrawable().setColorFilter(primaryBgColor, android.graphics.PorterDuff.Mode.SRC_ATOP);
    loadMoreButton.setBackgroundColor(primaryBgColor);
    loadMoreButton.setTextColor(primaryFontColor);
    loadMoreProgress.getIndeterminateDrawable().setColorFilter(primaryBgColor, android.graphics.PorterDuff.Mode.SRC_IN);

    commentEditText.setTextColor(bodyFontColor);
    commentEditText.setHintTextColor(bodyFontColorHint);
    commentEditText.setHighlightColor(primaryBgColor);
    PlayerUtils.setCursorColor(commentEditText, primaryBgColor);
    ColorStateList color = ColorStateList.valueOf(primaryBgColor);
    ViewCompat.setBackgroundTintList(commentEditText, color);
    clearButton.setColorFilter(primaryBgColor, android.graphics.PorterDuff.Mode.SRC_IN);
    sendButton.setColorFilter(primaryBgColor, android.graphics.PorterDuff.Mode.SRC_IN);
  }

  /**
   * The button stays disabled until the response arrives, so a second tap cannot request the same
   * page twice. For example, with page 1 shown, this asks for page 2.
   */
  private void loadMoreComments() {
    setLoading(true);
    loadMoreButton.setEnabled(false);
    GeneralMediaInfo info = media.info;
    HttpRequester.requestMedia(this, info.collection, info.id, media.comments_pagination.current + 1, false, false);
  }

  private void sendComment() {
    // Only empty text is skipped, so whitespace-only text is still sent.
    String message = commentEditText.getText().toString();
    if(message.isEmpty()) {
      return;
    }
    // The text is read before clearInput empties the box.
    clearInput();
    GeneralMediaInfo info = media.info;
    HttpRequester.commentMedia(this, info.collection, info.id, message, "");
  }

  /**
   * Only onCommentsChanged acts on live events; the other live-event callbacks do nothing here.
   */
  @Override
  public void onMessage(LiveEventMessage result) {

  }

  @Override
  public void onConnected() {

  }

  @Override
  public void onEventEnded() {

  }

  @Override
  public void onDisconnected() {

  }

  @Override
  public void onProgress(int progress) {

  }

  @Override
  public void onCommentsChanged() {
    // The reload touches views and fragment transactions, so it is posted to the UI thread. With
    // no activity, the change is ignored.
    Activity activity = getActivity();
    if(activity != null) {
      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          // A change posted just before onDestroyView finds no views or media, and is dropped.
          if (rootView == null) {
            return;
          }
          // The list is emptied at once and the spinner shows until page 1 arrives, and onResponse
          // clears it again for page 1.
          removeChildFragments();
          media.comments.clear();
          setLoading(true);
          GeneralMediaInfo info = media.info;
          HttpRequester.requestMedia(MediaCommentsFragment.this, info.collection, info.id, 1, false, false);
        }
      });
    }
  }

  @Override
  public void setInstance(Instance instance) {

  }

  @Override
  public void setUser(User user) {
    this.user = user;
  }

  /**
   * Read in onCreateView for the first list. Later page responses replace it, and onDestroyView
   * clears it.
   */
  public void setMedia(GeneralMedia media) {
    this.media = media;
  }

  public void setLoading(boolean loading) {
    // Views may not exist yet, before onCreateView, or any more, after onDestroyView, so a null
    // spinner is skipped.
    if (loadMoreProgress != null) {
      loadMoreProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A non-null rootView tells the callbacks that the views exist.
    rootView = inflater.inflate(R.layout.media_comments_frag_layout, container, false);

    commentsLayout = rootView.findViewById(R.id.media_comments_main_layout);
    headerText = rootView.findViewById(R.id.default_line_header_text);
    headerLine = rootView.findViewById(R.id.default_line_header_line);
    headerText.setText(R.string.comments);

    loadMoreButton = rootView.findViewById(R.id.media_comments_load_more_btn);
    loadMoreProgress = rootView.findViewById(R.id.media_comments_load_more_progress);
    setLoading(false);
    // The click handler is attached whatever the first page, since addComments shows the button
    // once a reload has more pages.
    loadMoreButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        loadMoreComments();
      }
    });

    // Without media, nothing is listed and no live subscription is made.
    if(media != null) {
      // Only "event" media subscribes, while onDestroyView unsubscribes unconditionally.
      if(media.info.type.equals("event")) {
        LiveEventManager.getInstance().subscribe(media.info.id, this, user);
      }
      addComments(media.comments);
      if(media.comments_pagination.last) {
        loadMoreButton.setVisibility(View.GONE);
      } else {
        loadMoreButton.setVisibility(View.VISIBLE);
      }
    }
    RelativeLayout sendCommentLayout = rootView.findViewById(R.id.send_comment_layout);
    commentEditText = sendCommentLayout.findViewById(R.id.send_comment_edit_text);
    clearButton = sendCommentLayout.findViewById(R.id.send_comment_clear_btn);
    sendButton = sendCommentLayout.findViewById(R.id.send_comment_send_btn);

    // Both buttons start hidden. The text watcher shows send for non-empty text, and the focus
    // listener shows clear while the box has focus.
    clearButton.setVisibility(View.GONE);
    sendButton.setVisibility(View.GONE);

    clearButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        clearInput();
      }
    });

    sendButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        sendComment();
      }
    });

    commentEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Typing "a" gives length 1 and shows send; deleting it gives 0 and hides it.
        if(charSequence.length() == 0) {
          sendButton.setVisibility(View.GONE);
        } else {
          sendButton.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    });
    commentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean hasFocus) {
        if(hasFocus) {
          clearButton.setVisibility(View.VISIBLE);
        } else {
          clearButton.setVisibility(View.GONE);
        }
      }
    });
    // Without a user, the whole send area is hidden.
    if(user == null) {
      sendCommentLayout.setVisibility(View.GONE);
    }
    // Runs last because it colors every view found above.
    applyTheme();
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    LiveEventManager.getInstance().unsubscribe(this);
    releaseLayout(commentsLayout);
    instance = null;
    user = null;
    media = null;
    commentsLayout = null;
    headerText = null;
    headerLine = null;
    loadMoreButton = null;
    loadMoreProgress = null;
    commentEditText = null;
    clearButton = null;
    sendButton = null;
    rootView = null;
  }
}
