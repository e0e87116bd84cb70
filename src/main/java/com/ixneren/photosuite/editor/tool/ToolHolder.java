/*
 * Gives access to one edit tool through getTool.
 */
package com.ixneren.photosuite.editor.tool;

public class ToolHolder {
    private EditTool tool;

    public EditTool getTool() {
        return tool;
    }
}
