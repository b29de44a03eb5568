/*
 * Lists the touch menu commands, each mapped by TouchMenuView to one TouchMenuListener call.
 */
package com.pelvitix.collage.menu;

public enum MenuAction {
	Fill  , Inside , SetTop , SetBottom , SetLeft , SetRight ,SetCenter,
    RotateRight , RotateLeft , FlipHorizontal  , FlipVertical , ZoomIn , ZoomOut , MoveLeft , MoveRight , MoveUp , MoveDown
}
