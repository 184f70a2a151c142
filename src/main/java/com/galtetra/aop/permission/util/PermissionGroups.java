package com.galtetra.aop.permission.util;

import android.Manifest;

/**
 * The group names that RequirePermission accepts ("permission_storage", "permission_camera"...),
 * the Android permissions each stands for, and the label shown to the user for a group or one of
 * its permissions.
 */
public class PermissionGroups {
    public static final String STORAGE = "permission_storage";
    public static final String CAMERA = "permission_camera";
    public static final String MICROPHONE = "permission_microphone";
    public static final String LOCATION = "permission_location";
    public static final String PHONE = "permission_phone";

    /**
     * The permissions of a group name, or null for a name that is no group.
     */
    public static String[] expand(String group) {
        if (STORAGE.equals(group)) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else if (CAMERA.equals(group)) {
            return new String[]{Manifest.permission.CAMERA};
        } else if (MICROPHONE.equals(group)) {
            return new String[]{Manifest.permission.RECORD_AUDIO};
        } else if (LOCATION.equals(group)) {
            return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        } else if (PHONE.equals(group)) {
            return new String[]{Manifest.permission.READ_PHONE_STATE};
        }
        return null;
    }

    /**
     * The label of a group name or of one of its permissions, or null when unknown.
     */
    public static String label(String permission) {
        for (String group : new String[]{STORAGE, CAMERA, MICROPHONE, LOCATION, PHONE}) {
            if (group.equals(permission)) {
                return labelOf(group);
            }
            for (String p : expand(group)) {
                if (p.equals(permission)) {
                    return labelOf(group);
                }
            }
        }
        return null;
    }

    private static String labelOf(String group) {
        switch (group) {
            case STORAGE:
                return "存储";
            case CAMERA:
                return "相机";
            case MICROPHONE:
                return "麦克风";
            case LOCATION:
                return "位置";
            default:
                return "电话";
        }
    }
}
