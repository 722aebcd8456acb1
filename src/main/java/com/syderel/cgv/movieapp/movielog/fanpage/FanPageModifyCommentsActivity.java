/*
 * Hosts the screen for editing a fan-page comment. It reads the comment data from the launching
 * intent, sets the action bar title from it, and attaches the edit fragment with that data unless
 * a fragment has already been restored into the container. The data is saved to the instance state
 * under the same class-name key and read back after recreation, which runs the layout setup again.
 * Activity results are passed to every attached fragment. When the picture/storage permission is
 * granted, the edit fragment's controller loads the gallery; when it is denied, a rejection dialog
 * may be shown.
 */
package com.syderel.cgv.movieapp.movielog.fanpage;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData.CGVPage;
import com.syderel.cgv.movieapp.permission.CGVPermissionTool;

public class FanPageModifyCommentsActivity extends BaseActivity {

    /**
     * Stays null when the intent carries no extra under the class-name key.
     */
    private FanPageCommentData mFanPageCommentData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
        initLayout();
    }

    protected void handleIntent(Intent intent) {
        // The key is the fully qualified name of FanPageCommentData, and it matches the key used
        // when saving and restoring instance state.
        if(intent.hasExtra(FanPageCommentData.class.getName())){
            mFanPageCommentData = (FanPageCommentData)intent.getSerializableExtra(FanPageCommentData.class.getName());
        }
    }

    /**
     * mFanPageCommentData must be set before this runs, since the title is read from it directly.
     * A fragment the fragment manager restored is kept with its state; only its action bar page is
     * set again.
     */
    private void initLayout() {
        changeActionBarItem(ActionBarEventHandler.ActionBarEvent.CHANGE_TITLE, mFanPageCommentData.getMovieTitle());

        if (getSupportFragmentManager().findFragmentById(R.id.frame_main_view) == null) {
            replaceFragment(FanPageModifyFragment.class,
                    true,
                    mFanPageCommentData);
        } else {
            changeActionBar(CGVPage.FAN_PAGE_MODIFY_COMMENTS_FRAGMENT);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved so that onRestoreInstanceState can put the same data back after the activity is
        // recreated.
        outState.putSerializable(FanPageCommentData.class.getName(), mFanPageCommentData);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);


        // A restored value replaces the one taken from the intent, and the title and the restored
        // fragment's action bar page are set again from it.
        if(savedInstanceState.containsKey(FanPageCommentData.class.getName())){
            mFanPageCommentData = (FanPageCommentData) savedInstanceState.get(FanPageCommentData.class.getName());
            // On recreation initLayout runs twice, once from onCreate and once here. By the second
            // call the container already holds a fragment, so only the title and the action bar
            // page are set.
            initLayout();
        }

    }

    /*결과를 모든 하위 fragment에 전달*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each fragment receives the raw request code unfiltered, so each one must ignore codes it
        // did not issue.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // 2004: camera/storage permission request
        if (requestCode == CGVPermissionTool.REQUEST_PERMISSION_PICTURE_STORAGE_FROM_FANPAGE) {
            // An empty results array, which Android returns when the request is interrupted,
            // leaves the screen unchanged.
            if (grantResults.length > 0) {
                if (CGVPermissionTool.isPermissionsGranted(grantResults)) {

                    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                        // Only the first FanPageModifyFragment found is handled, and the loop
                        // stops there even when its controller is null.
                        if(fragment instanceof FanPageModifyFragment){
                            FanPageModifyFragment modifyFragment = (FanPageModifyFragment) fragment;
                            if(modifyFragment.getmFanPageViewControler() != null)
                                modifyFragment.getmFanPageViewControler().loadGallery();
                            break;
                        }
                    }
                }else{
                    if (CGVPermissionTool.checkRejectedCameraStoragePermission(this)) {
                        CGVPermissionTool.makePermissionRejectedDialog(this);
                    }
                }
            }
        }
    }
}
