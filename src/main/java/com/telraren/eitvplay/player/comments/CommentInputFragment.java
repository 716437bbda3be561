/*
 * A fragment that renders one comment from the comment_item_layout: author name, creation date
 * text and message. It fills the views only when a comment was set before the view was created.
 * When PlayerUtils reports custom colours, it recolours the author and message text from the
 * instance's theme.
 */
package com.telraren.eitvplay.player.comments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telraren.amazonsat.R;
import com.telraren.eitvcloudapi.model.Comment;
import com.telraren.eitvcloudapi.model.GeneralMedia;
import com.telraren.eitvplay.EitvApplication;
import com.telraren.eitvplay.ui.fragment.base.BaseFragment;
import com.telraren.eitvplay.util.PlayerUtils;

/**
 * Shows one comment: its author, date and message.
 */
public class CommentInputFragment extends BaseFragment {

  private GeneralMedia media;
  private Comment.CommentInfo comment;
  private boolean reply;

  public void setMedia(GeneralMedia media) {
    this.media = media;
  }

  public void setComment(Comment.CommentInfo comment) {
    this.comment = comment;
  }

  public void setReply(boolean reply) {
    this.reply = reply;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.comment_item_layout, container, false);
    TextView author = view.findViewById(R.id.comment_item_author);
    TextView date = view.findViewById(R.id.comment_item_date);
    TextView message = view.findViewById(R.id.comment_item_message);
    if (comment != null) {
      // A comment without a user shows an empty author.
      author.setText(comment.user != null ? comment.user.name : "");
      date.setText(comment.created_at);
      message.setText(comment.message);
    }
    // Colour strings must be ones Color.parseColor accepts, such as "#RRGGBB", or it throws
    // IllegalArgumentException.
    if (PlayerUtils.hasCustomColors()) {
      // The author text uses the theme's primary background colour, and the message uses the body
      // font colour.
      author.setTextColor(Color.parseColor(EitvApplication.themeColors.color_primary_bg));
      message.setTextColor(Color.parseColor(EitvApplication.themeColors.color_body_font));
    }
    return view;
  }
}
