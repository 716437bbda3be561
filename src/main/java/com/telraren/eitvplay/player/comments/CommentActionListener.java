/*
 * Contract for reacting when a comment is removed or selected, each given its CommentInfo.
 */
package com.telraren.eitvplay.player.comments;

import com.telraren.eitvcloudapi.model.Comment;

interface CommentActionListener {
  void onCommentRemoved(Comment.CommentInfo comment);
  void onCommentSelected(Comment.CommentInfo comment);
}
