package com.telraren.eitvplay.offline;

import com.telraren.eitvplay.EitvApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Subtitle files kept on the device for offline media, in files/subtitles/{contentType}/{mediaId}/.
 */
public class LocalSubtitleStore {

    private static LocalSubtitleStore instance;

    public static synchronized LocalSubtitleStore getInstance() {
        if (instance == null) {
            instance = new LocalSubtitleStore();
        }
        return instance;
    }

    public File getDirectory(String contentType, String mediaId) {
        return new File(EitvApplication.getInstance().getFilesDir(), "subtitles/" + contentType + "/" + mediaId);
    }

    /** The files kept for the media, by name; empty when there are none. */
    public List<File> getLocalSubtitles(String contentType, String mediaId) {
        File[] files = getDirectory(contentType, mediaId).listFiles(File::isFile);
        List<File> subtitles = new ArrayList<>(files == null ? Arrays.asList() : Arrays.asList(files));
        subtitles.sort(null);
        return subtitles;
    }
}
