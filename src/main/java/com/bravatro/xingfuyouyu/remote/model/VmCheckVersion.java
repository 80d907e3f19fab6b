/*
 * Holds the server's version check and shows it in a dialog. showUpdate stores the host in a weak
 * reference, reads it back and builds an AlertDialog. Its positive button downloads url through
 * ApkDownloader. Any force other than -1 and 1 behaves like 0: the dialog can be cancelled and has
 * a second button.
 */
package com.bravatro.xingfuyouyu.remote.model;

import android.app.AlertDialog;

import com.bravatro.xingfuyouyu.controller.MainActivity;
import com.bravatro.xingfuyouyu.model.BaseVm;

import java.lang.ref.WeakReference;

import lib.base.core.util.download.ApkDownloader;

/** The server's word on a newer version: force -1 none, 0 offered, 1 required. */
public class VmCheckVersion extends BaseVm {
    public int force = -1;
    public String version;
    public String desc;
    public String url;
    /**
     * Weak, so this model never keeps a finished activity alive. transient, so Java serialisation
     * skips it.
     */
    private transient WeakReference<MainActivity> activity;

    public void bind(MainActivity activity) {
        this.activity = new WeakReference<>(activity);
    }

    /** Offers the update when there is one; a required one cannot be put off. */
    public void showUpdate(MainActivity host) {
        bind(host);
        MainActivity activity = this.activity.get();
        // Returns without showing anything when there is no update or the host is gone or
        // finishing, because a dialog on a finishing activity cannot be shown.
        if (force == -1 || activity == null || activity.isFinishing()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(version)
                .setMessage(desc)
                .setCancelable(force != 1)
                .setPositiveButton("立即更新", (dialog, which) -> ApkDownloader.getInstance().download(url));
        // For a required update, the dialog has only the download button, and it cannot be
        // cancelled, so it stays up.
        if (force != 1) builder.setNegativeButton("以后再说", null);
        builder.show();
    }
}
