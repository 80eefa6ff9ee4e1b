/*
 * Adds an image pick-and-crop flow for subclasses. checkPermissionsThenCrop stores fixedCrop and
 * checks the camera and storage permissions, then acts in one of three ways: it crops at once,
 * requests the missing permissions, or opens a dialog leading to the app's settings page if a
 * refusal was recorded earlier. startCrop runs either directly or from onRequestPermissionsResult,
 * which also records a refusal in pref. The cropped file path comes back through onActivityResult
 * to onImageCropped.
 */
package com.selmevo.daimokupro.ui.activity.base

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageView
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.DaimokuApplication
import com.selmevo.daimokupro.monetization.ContextHolder

abstract class BaseImageCropActivity : BaseActivity() {
    /**
     * Code passed to requestPermissions; onRequestPermissionsResult ignores callbacks carrying any
     * other code.
     */
    private val permissionRequestCode = 101
    /**
     * Kept in a field because startCrop may run later, from onRequestPermissionsResult, instead of
     * inside checkPermissionsThenCrop.
     */
    private var fixedCrop = false
    lateinit var component: ContextHolder

    /**
     * Called only when the cropper returns RESULT_OK; the path is an empty string when no result
     * or file path could be read.
     */
    abstract fun onImageCropped(imagePath: String)

    /**
     * Every crop is square; with fixedCrop the output is also resized to fit inside 300 by 300
     * pixels.
     */
    private fun startCrop() {
        val r = CropImage.activity()
        r.setAspectRatio(1, 1)
        r.setGuidelines(CropImageView.Guidelines.ON)
        r.setCropShape(CropImageView.CropShape.RECTANGLE)
        if (fixedCrop) {
            r.setRequestedSize(300, 300, CropImageView.RequestSizeOptions.RESIZE_INSIDE)
        }

        r.start(this)
    }

    fun checkPermissionsThenCrop(fixedCrop: Boolean) {
        this.fixedCrop = fixedCrop
        val cameraPermissionOk = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        val storagePermissionOk = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        // Holds only the permissions not yet granted, so the request never asks again for one
        // already held.
        val requiredPermissions = ArrayList<String>()
        if (!cameraPermissionOk) {
            requiredPermissions.add(Manifest.permission.CAMERA)
        }
        if (!storagePermissionOk) {
            requiredPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        val requireSize = requiredPermissions.size
        if (requireSize > 0) {
            // Once a refusal has been recorded, the system prompt is skipped and the dialog points
            // to the settings page instead; pressing OK does not start a crop, so the caller must
            // call again afterwards.
            if (pref.hasRequestedPermission()) {
                AlertDialog.Builder(this)
                        .setMessage(getString(R.string.storage_permission))
                        .setPositiveButton(getString(R.string.ok)) { di, _ ->
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            // Package URI of this app, so the settings screen opens this app's
                            // details page.
                            val uri = Uri.fromParts("package", packageName, null)
                            intent.data = uri
                            startActivity(intent)
                            di.dismiss()
                        }.setNeutralButton(getString(R.string.Cancel), DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                        }).show()
            } else {
                // The answer arrives in onRequestPermissionsResult under permissionRequestCode.
                ActivityCompat.requestPermissions(this, requiredPermissions.toTypedArray(),
                        permissionRequestCode)
            }
        } else {
            startCrop()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 203: result of the crop activity
        if (requestCode == 203) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                // A null result or a null file path both become an empty string.
                val path = result?.getUriFilePath(this) ?: ""
                onImageCropped(path)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate, so it happens before any subclass code placed after
        // its own super call.
        DaimokuApplication.component.inject(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == permissionRequestCode) {
            // One granted permission is enough: with camera granted and storage denied the crop
            // still starts. An empty grantResults, as for an interrupted request, counts as a
            // refusal and is recorded.
            if (grantResults.isNotEmpty() && grantResults.contains(PackageManager.PERMISSION_GRANTED)) {
                startCrop()
            } else {
                pref.setPermissionRequested(true)
            }
        }
    }
}
