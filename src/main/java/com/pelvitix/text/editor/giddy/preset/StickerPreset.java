package com.pelvitix.text.editor.giddy.preset;

/**
 * One tag preset: html text, bubble colour and corner radius (dp).
 */
public class StickerPreset {
    public String text;
    public int color;
    public int radius;

    public StickerPreset() {
    }
}
