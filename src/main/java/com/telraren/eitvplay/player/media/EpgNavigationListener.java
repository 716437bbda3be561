package com.telraren.eitvplay.player.media;

/**
 * Told when the viewer steps to another entry of the guide.
 */
public interface EpgNavigationListener {
    void setEpgIndex(int index);
}
