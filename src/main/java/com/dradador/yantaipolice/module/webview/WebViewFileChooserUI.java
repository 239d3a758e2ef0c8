/*
 * Lets the user pick a new photo, a new video or an existing file and hands it back to the calling
 * activity as a file Uri in this screen's result. Each button starts a system activity for result.
 * The camera buttons first choose a file under the download directory and register it with
 * MediaStore as the capture target, while the pick button opens a content chooser.
 * onActivityResult turns each answer into a file Uri, sets it as the result and finishes. The
 * chosen photo and video files are kept in fields and saved in the instance state, because they
 * are needed again when the camera returns.
 */
package com.dradador.yantaipolice.module.webview;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradador.yantaipolice.R;
import com.dradador.yantaipolice.util.FileUtil;

import es.dmoral.toasty.Toasty;

import java.io.File;

public class WebViewFileChooserUI extends AppCompatActivity {

    /**
     * These request codes tell onActivityResult which of the three launches has returned.
     */
    private static final int REQUEST_UPLOAD_PIC_CODE = 1001;
    private static final int REQUEST_UPLOAD_VIDEO_CODE = 1002;
    private static final int REQUEST_UPLOAD_FILE_CODE = 1003;
    /**
     * This stays null when external storage was not mounted at creation, and both camera handlers
     * check for that before building a file.
     */
    private File dirFile;
    private File picFile;
    private File videoFile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_chooser);
        ButterKnife.bind(this);
        // After the system has recreated this screen, the camera's result still needs its file.
        if (savedInstanceState != null) {
            picFile = (File) savedInstanceState.getSerializable("picFile");
            videoFile = (File) savedInstanceState.getSerializable("videoFile");
        }

        // The target directory is only set up when external storage is mounted; without it the
        // camera buttons only say so.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            dirFile=new File("sdcard/ytga/download");
            if(!dirFile.exists()){
                dirFile.mkdirs();
            }
        }

    }

    @OnClick(R.id.bu_take_picture)
    public void onBuTakePictureClicked() {
        if (dirFile == null) {
            Toasty.normal(this, "存储卡不可用").show();
            return;
        }
        // The name is the first 11 digits of the current millisecond time, so 1234567890123 gives
        // 12345678901.jpg.
        picFile = new File(dirFile.getAbsoluteFile(), ("" + System.currentTimeMillis()).substring(0, 11) + ".jpg");
        Intent picIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues contentValues = new ContentValues(1);
        contentValues.put(MediaStore.Images.Media.DATA, picFile.getAbsolutePath());//指定路径
        // Inserting a MediaStore row whose DATA is the chosen path returns a content Uri. That Uri
        // is passed as EXTRA_OUTPUT so the camera writes into this file.
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        picIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(picIntent, REQUEST_UPLOAD_PIC_CODE);
    }

    @OnClick(R.id.bu_take_video)
    public void onBuTakeVideoClicked() {
        if (dirFile == null) {
            Toasty.normal(this, "存储卡不可用").show();
            return;
        }
        // This uses the same 11-digit time name as the photo, with an .mp4 extension.
        videoFile = new File(dirFile.getAbsolutePath(), ("" + System.currentTimeMillis()).substring(0, 11) + ".mp4");
        Intent videoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        ContentValues contentValues = new ContentValues(1);
        contentValues.put(MediaStore.Video.Media.DATA, videoFile.getAbsolutePath());//指定路径
        Uri uri = getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
        videoIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(videoIntent, REQUEST_UPLOAD_VIDEO_CODE);
    }

    @OnClick(R.id.bu_check_picture)
    public void onBuCheckPictureClicked() {
        Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
        fileIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "*/*");
        startActivityForResult(fileIntent, REQUEST_UPLOAD_FILE_CODE);
    }

    @OnClick(R.id.cancle)
    public void onCancleClicked() {
        this.finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Close the chooser when touched outside of it
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            this.finish();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate.
        outState.putSerializable("picFile", picFile);
        outState.putSerializable("videoFile", videoFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is passed on as RESULT_CANCELED with a null Uri.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_UPLOAD_PIC_CODE) {
                // The camera's returned intent is not used. The Uri comes from the file chosen
                // before launch, which onCreate restores if the screen was recreated.
                Uri uri = Uri.fromFile(picFile);
                setResult(RESULT_OK, new Intent().setData(uri));
            } else if (requestCode == REQUEST_UPLOAD_VIDEO_CODE) {
                Uri uri = Uri.fromFile(videoFile);
                setResult(RESULT_OK, new Intent().setData(uri));
            }else if(requestCode == REQUEST_UPLOAD_FILE_CODE){
                Uri uri = data.getData();
                // FileUtil.getPicPath turns the picked content Uri into a path, and that path is
                // rebuilt as a file Uri so all three branches answer in the same form.
                String realPath = FileUtil.getPicPath(this, uri);
                File file = new File(realPath);
                uri = Uri.fromFile(file);
                setResult(RESULT_OK, new Intent().setData(uri));
            }
        } else {
            setResult(RESULT_CANCELED, new Intent().setData(null));
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Finishing here returns whatever result was set above to the caller, so each launch of
        // this screen serves one choice.
        finish();
    }
}
