package com.example.jean.jcplayer.general.errors;

import com.example.jean.jcplayer.model.JcAudio;

/** Stand-in for the JcPlayer library's callback for an entry whose file can't be opened. */
public interface OnInvalidPathListener {
    void onPathError(JcAudio jcAudio);
}
