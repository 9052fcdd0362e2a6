/*
 * Enumerates runtime permissions behind features, each constant pairing a Manifest permission name
 * with a drawable, a title and a content string resource to explain what is missing. The three
 * constants cover the camera, physical activity recognition and reading external storage for a
 * local sound.
 */
package com.mk.awake.views.challenges;

import android.Manifest;

import com.mk.awake.R;

public enum PermissionRequirement implements BarcodeItem {
    CHALLENGE_CAMERA(
        R.drawable.ic_camera,
        R.string.permission_camera_missing,
        R.string.permission_camera_missing_content,
        Manifest.permission.CAMERA
    ),
    CHALLENGE_BODY(
        R.drawable.ic_body,
        R.string.permission_physical_activity_missing,
        R.string.permission_physical_activity_missing_content,
        Manifest.permission.ACTIVITY_RECOGNITION
    ),
    SOUND_LOCAL_READ_STORAGE(
        R.drawable.ic_file_music,
        R.string.permission_read_storage_local_sound_missing,
        R.string.permission_read_storage_local_sound_missing_content,
        Manifest.permission.READ_EXTERNAL_STORAGE
    );

    private final int drawableRes;
    private final int titleRes;
    private final int contentRes;
    /**
     * Platform permission name, e.g. android.permission.CAMERA for CHALLENGE_CAMERA, in the form
     * the runtime permission APIs take.
     */
    private final String permission;

    PermissionRequirement(
        int drawableRes,
        int titleRes,
        int contentRes,
        String permission
    ) {
        this.drawableRes = drawableRes;
        this.titleRes = titleRes;
        this.contentRes = contentRes;
        this.permission = permission;
    }

    public final int getContentRes() {
        return contentRes;
    }

    public final int getDrawableRes() {
        return drawableRes;
    }

    public final String getPermission() {
        return permission;
    }

    public final int getTitleRes() {
        return titleRes;
    }
}
