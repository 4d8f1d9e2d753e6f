/*
 * Lets the user record or pick a video, turns one of its frames into a cover image and publishes
 * both with a title. The flow is split between the popup handlers, onActivityResult and chained
 * network callbacks. Picking a video starts uploadvideo, which stores the returned video address
 * in video and only then uploads the saved frame in img, storing the returned cover address in
 * picfengmian. The publish button first requests a city code and, only if that succeeds, posts
 * title, cover, video and city code, so it relies on both uploads having finished. Every request
 * carries a timestamp and a sign computed over its sorted parameters.
 */
package com.belvoro.house.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.TResult;
import com.belvoro.house.R;
import com.belvoro.house.bean.GetCityCodeBean;
import com.belvoro.house.bean.UploadPBean;
import com.belvoro.house.bean.UploadVBean;
import com.belvoro.house.popupwindow.UploadPic;
import com.belvoro.house.utils.Logger;
import com.belvoro.house.utils.SaveBitmap;
import com.belvoro.house.utils.SharedPreferenceUtil;
import com.belvoro.house.utils.ToastUtils;
import com.belvoro.house.utils.UtilBox;
import com.belvoro.house.utils.UtilsPaixu;
import com.belvoro.house.utils.UtilsSign;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

/**
 * Extends TakePhotoActivity so photo capture and gallery results can be routed through
 * getTakePhoto() and come back in takeSuccess, takeFail and takeCancel.
 */
public class AnnounceActivity extends TakePhotoActivity {
   EditText biaoti;
   Button fabu;
   ImageView iv_backvideo, shipin;
   /**
    * Request codes 1 and 2 are compared in onActivityResult, while the video capture and video
    * pick requests use the literals 3 and 4.
    */
   private static int REQUEST_CAMERA_1 = 1;
   private static int REQUEST_CAMERA_2 = 2;
   TextView fengmianurl;
   private UploadPic uploadPic;
   private ProgressDialog mProgressDialog;
   /**
    * Cover image address returned by the server; empty until a cover upload succeeds, and sent as
    * spCoverAddr when publishing.
    */
   private String picfengmian = "";
   /**
    * Video address returned by uploadVideo; empty until that upload succeeds, and sent as spUrl
    * when publishing.
    */
   private String video = "";
   private String music = "";
   private static final String FILE_PATH = "/sdcard/sysvideocamera.mp4";
   /**
    * Local path or URI string of the chosen video, overwritten by each video result.
    */
   private String videopath = "";
   private String outPath = "";
   /**
    * File holding the frame taken from the last chosen video, uploaded as the cover once the video
    * upload succeeds.
    */
   private File img;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_announce);
      initPhotoError();
      biaoti = findViewById(R.id.biaoti);
      iv_backvideo = findViewById(R.id.iv_backvideo);
      shipin = findViewById(R.id.shipin);
      fabu = findViewById(R.id.fabu);
      fengmianurl = findViewById(R.id.fengmianurl);
      fabu.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {

            String city = SharedPreferenceUtil.getStringData("city");

            HashMap<String, String> mapCity = new HashMap<>();
            mapCity.put("city", city);
            mapCity.put("userId", SharedPreferenceUtil.getStringData("userId"));

            // Signing pattern repeated for every request: the sorted map is flattened to a string
            // and signed together with the timestamp, the key and the endpoint name. Timestamp and
            // sign are added to the map only after signing, so they are not part of the signed
            // string.
            Long time = System.currentTimeMillis();
            String paixu1 = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(mapCity));
            String sign1 = UtilsSign.getSign(time, paixu1, UtilsSign.getKey(), "getCityCode");
            Map<String, String> params1 = UtilsPaixu.sortMap(mapCity);
            params1.put("timestamp", time + "");
            params1.put("sign", sign1);
            // First of two chained requests; the publish request below is only sent from this
            // callback's success branch.
            OkHttpUtils
                    .post()
                    .url("https://203.0.113.10:8091/doghouse/api//homeCenter/getCityCode")
                    .params(params1)
                    .build()
                    .execute(new StringCallback() {
                       @Override
                       public void onError(Request request, Exception e) {
                          UtilBox.TER(AnnounceActivity.this);
                          UtilBox.dismissDialog();
                       }

                       @Override
                       public void onResponse(String response) {
                          UtilBox.dismissDialog();
                          Log.e("获取城市Code", "onResponse: " + response);


                          // A resultCode of 0 marks success; any other value shows the server
                          // message and nothing is published.
                          GetCityCodeBean getCityCodeBean = JSON.parseObject(response, GetCityCodeBean.class);
                          if (getCityCodeBean.getResultCode() == 0) {
                             HashMap<String, String> mapFb = new HashMap<>();
                             // Appending "" turns each value into a string; if the uploads have
                             // not finished yet, cover and video go out as empty strings.
                             mapFb.put("spTitle", biaoti.getText() + "");//视频标题
                             mapFb.put("spCoverAddr", picfengmian + "");//封面图片
                             mapFb.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
                             mapFb.put("spUrl", video + "");//视频地址
                             // The city id from the first response is what ties the second request
                             // to the user's city.
                             mapFb.put("cityCode", getCityCodeBean.getData().getCityId() + "");

                             Long timefb = System.currentTimeMillis();
                             String paixuFb = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(mapFb));
                             String signfb = UtilsSign.getSign(timefb, paixuFb, UtilsSign.getKey(), "addAdminVideos");
                             Map<String, String> paramsfb = UtilsPaixu.sortMap(mapFb);
                             paramsfb.put("timestamp", timefb + "");
                             paramsfb.put("sign", signfb);
                             OkHttpUtils
                                     .post()
                                     .url("https://203.0.113.10:8091/doghouse/api/AdminVideos/addAdminVideos")
                                     .params(paramsfb)
                                     .build()
                                     .execute(new StringCallback() {
                                        @Override
                                        public void onError(Request request, Exception e) {
                                           UtilBox.TER(AnnounceActivity.this);
                                           UtilBox.dismissDialog();
                                        }

                                        @Override
                                        public void onResponse(String response) {
                                           UtilBox.dismissDialog();
                                           Log.e("获取启动页", "onResponse: " + response);
                                           UploadPBean addBean = JSON.parseObject(response, UploadPBean.class);
                                           // On success the screen closes; on failure it stays
                                           // open so the user can retry with the same inputs.
                                           if (addBean.getResultCode() == 0) {
                                              ToastUtils.showToast(AnnounceActivity.this, "发布成功");
                                              finish();
                                           } else {
                                              ToastUtils.showToast(AnnounceActivity.this, addBean.getMsg());
                                           }
                                        }
                                     });

                          } else {
                             ToastUtils.showToast(AnnounceActivity.this, getCityCodeBean.getMsg());
                          }
                       }

                    });

         }
      });
      iv_backvideo.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            finish();
         }
      });

      // Tapping the video area hides the keyboard and opens the popup wired to the video handler
      // rather than the photo handler.
      shipin.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            UtilBox.hintKeyboard(AnnounceActivity.this);
            //选择视频
            uploadPic = new UploadPic(AnnounceActivity.this, onClickListener2);
            uploadPic.showAtLocation(shipin, Gravity.CENTER, 0, 0);
         }
      });

   }

   /**
    * 录制或选择视频
    */
   private View.OnClickListener onClickListener2 = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
         // Both listeners switch on the ids of the rows in the shared popup layout, so the same
         // popup serves video and photo selection.
         switch (v.getId()) {
            case R.id.tv_pw_uploadPic_camera:
               uploadPic.dismiss();
               Intent intent = new Intent();
               intent.setAction("android.media.action.VIDEO_CAPTURE");
               intent.addCategory(Intent.CATEGORY_DEFAULT);
               // The file name comes from the current time in milliseconds, in the root of
               // external storage; any existing file with that name is deleted first.
               File fileTmp = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + System.currentTimeMillis() + ".mp4");
               if (fileTmp.exists()) {
                  fileTmp.delete();
               }

               intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fileTmp));
               // Request code 3 is handled in onActivityResult, which resolves the recorded file,
               // saves a frame and uploads.
               startActivityForResult(intent, 3);


               break;
            case R.id.tv_pw_uploadPic_picture:

               // Opens the system picker over external video media; the result comes back under
               // request code 4.
               Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
               startActivityForResult(intent1, 4);
               break;
            case R.id.tv_pw_uploadPic_cancel:
               uploadPic.dismiss();
               break;
         }
      }
   };
   /**
    * 拍照或选择图片
    */
   private View.OnClickListener onClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
         // Photo counterpart of the video handler; results do not come back through the codes
         // handled in onActivityResult but through TakePhoto into takeSuccess.
         switch (v.getId()) {
            case R.id.tv_pw_uploadPic_camera:
               uploadPic.dismiss();
               // Cache-dir PNG named by the current millisecond. If that name already exists, the
               // file is deleted, a new name is built and the click returns without opening the
               // camera.
               File fileTmp = new File(getCacheDir().getAbsoluteFile() + "/" + System.currentTimeMillis() + ".png");
               if (fileTmp.exists()) {
                  fileTmp.delete();


                  fileTmp = new File(getCacheDir().getAbsoluteFile() + "/" + System.currentTimeMillis() + ".png");

                  return;
               }
               // TakePhoto writes the capture to the given file Uri and reports it through
               // takeSuccess.
               getTakePhoto().onPickFromCapture(Uri.fromFile(fileTmp));

               break;
            case R.id.tv_pw_uploadPic_picture:
               uploadPic.dismiss();
               getTakePhoto().onPickFromGallery();
               break;
            case R.id.tv_pw_uploadPic_cancel:
               uploadPic.dismiss();
               break;
         }
      }
   };
   /**
    * Path of the last photo taken or picked, set in takeSuccess.
    */
   private String imgPath = "";

   //放宽 VM 策略，允许直接传递 file:// Uri
   private void initPhotoError() {
      StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
      StrictMode.setVmPolicy(builder.build());
      builder.detectFileUriExposure();
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Camera thumbnail case: the bitmap is read from the "data" extra of the result.
      if (requestCode == REQUEST_CAMERA_1) {
         Bitmap bitmap = (Bitmap) (data.getExtras().get("data"));

      } else if (requestCode == REQUEST_CAMERA_2) {

         // The returned Uri is shown as text in the cover field, and only when data is present.
         if (data != null) {
            Uri uri = data.getData();
            fengmianurl.setText("" + uri);

         }

      } else if (requestCode == 3) {
         if (data != null) {
            Uri uri = data.getData();
            File fileTmp = null;
            try {
               videopath = uri.toString();
               if ("content".equals(uri.getScheme())) {
                  Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                  if (cursor != null) {
                     if (cursor.moveToFirst()) {
                        videopath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        fileTmp = new File(videopath);
                     }
                     cursor.close();
                  }
               } else {
                  fileTmp = new File(new URI(uri.toString()));
               }

            } catch (URISyntaxException e) {
               e.printStackTrace();
            }
            // The frame is read from the Uri itself rather than from the resolved path, so it does
            // not depend on the cursor lookup.
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            media.setDataSource(this, uri);
            // The no-argument getFrameAtTime returns a representative frame from any time
            // position.
            Bitmap bitmap = media.getFrameAtTime();    // 获取一帧图片作为封面
            // The retriever is released before the bitmap is saved and displayed; the bitmap stays
            // usable after release.
            releaseRetriever(media);
            img = SaveBitmap.saveBitmap(bitmap);
            shipin.setImageBitmap(bitmap);
            // The current millisecond only names the uploaded file; the cover upload is triggered
            // later from the video upload's success callback.
            uploadvideo(fileTmp, System.currentTimeMillis());
         }

      } else if (requestCode == 4) {
         if (data != null) {
            Uri uri = data.getData();
            // Gallery pick: the cursor's first row supplies the file path. The frame, the cover
            // file and the upload are only produced when that row exists.
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor.moveToFirst()) {

               videopath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
               File file = new File(videopath);//取得路径属性


               MediaMetadataRetriever media = new MediaMetadataRetriever();
               media.setDataSource(this, uri);
               Bitmap bitmap = media.getFrameAtTime();    // 获取一帧图片作为封面
               releaseRetriever(media);
               img = SaveBitmap.saveBitmap(bitmap);
               shipin.setImageBitmap(bitmap);

               uploadvideo(file, System.currentTimeMillis());

            }//关闭游标
            // Closed whether or not a row was found.
            cursor.close();
         }

      } else {
         // All other request codes belong to TakePhoto, which needs them to deliver capture and
         // gallery results to takeSuccess or takeFail.
         getTakePhoto().onActivityResult(requestCode, resultCode, data);

      }

   }

   /**
    * Release failures are only logged, so a retriever error never stops the cover save and the
    * upload that follow.
    */
   private void releaseRetriever(MediaMetadataRetriever media) {
      try {
         media.release();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Posts the video as multipart form data, then, on success, chains the cover upload. The cover
    * request therefore never starts unless the video upload returned resultCode 0.
    */
   private void uploadvideo(File file, long time) {
      UtilBox.showDialog(this, "加载中");
      HashMap<String, String> map = new HashMap<>();
      // The only form field besides timestamp and sign is this single empty pair, which is also
      // what gets signed.
      map.put("", "");
      Long times = System.currentTimeMillis();
      String paixu = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
      String sign = UtilsSign.getSign(times, paixu, UtilsSign.getKey(), "uploadVideo");
      Map<String, String> params = UtilsPaixu.sortMap(map);
      params.put("timestamp", times + "");
      params.put("sign", sign);
      PostFormBuilder postFormBuilder = OkHttpUtils.post()
              .url("https://203.0.113.10:8091/doghouse/api/homeCenter/uploadVideo")
              .params(params);
      // The form part is named by the time argument: a time of 1234 sends "1234.mp4" under the
      // field uploadVideo.
      postFormBuilder.addFile("uploadVideo", time + ".mp4", file);
      postFormBuilder.build().execute(new StringCallback() {
         @Override
         public void onError(Request request, Exception e) {
            UtilBox.TER(AnnounceActivity.this);
            UtilBox.dismissDialog();
         }

         @Override
         public void onResponse(String response) {
            UtilBox.dismissDialog();
            Logger.s("上传视频", response);
            UploadVBean uploadPBean = JSON.parseObject(response, UploadVBean.class);
            if (uploadPBean.getResultCode() == 0) {
               // Stored before the cover upload starts, so a failed cover upload still leaves the
               // video address set.
               video = uploadPBean.getData().getVideo();
               // 视频上传成功后上传封面图片
               UtilBox.showDialog(AnnounceActivity.this, "加载中");
               HashMap<String, String> map = new HashMap<>();
               map.put("", "");
               Long times = System.currentTimeMillis();
               String paixu = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
               String sign = UtilsSign.getSign(times, paixu, UtilsSign.getKey(), "uploadPic");
               Map<String, String> params = UtilsPaixu.sortMap(map);
               params.put("timestamp", times + "");
               params.put("sign", sign);
               PostFormBuilder postFormBuilder = OkHttpUtils.post()
                       .url("https://203.0.113.10:8091/doghouse/api/homeCenter/uploadPic")
                       .params(params);
               // img was written by SaveBitmap in onActivityResult before uploadvideo was called,
               // so it refers to the frame of the same video.
               postFormBuilder.addFile("uploadImage", "image.png", img);
               postFormBuilder.build().execute(new StringCallback() {
                  @Override
                  public void onError(Request request, Exception e) {
                     UtilBox.TER(AnnounceActivity.this);
                     UtilBox.dismissDialog();
                  }

                  @Override
                  public void onResponse(String response) {
                     UtilBox.dismissDialog();
                     Logger.s("上传图片", response);
                     UploadPBean uploadPBean2 = JSON.parseObject(response, UploadPBean.class);
                     if (uploadPBean2.getResultCode() == 0) {

                        // Last success wins: this field is also written by uploadPic, so whichever
                        // cover upload finishes last is the one published.
                        picfengmian = uploadPBean2.getData().getImg();

                     } else {

                        ToastUtils.showToast(AnnounceActivity.this, uploadPBean2.getMsg());
                     }
                  }
               });
            } else {
               // On video failure only the message is shown; neither video nor picfengmian
               // changes.
               ToastUtils.showToast(AnnounceActivity.this, uploadPBean.getMsg());
            }
         }
      });
   }

   /**
    * Same signed multipart upload as the cover step in uploadvideo, but it reads the image from a
    * local path and stores the result in picfengmian.
    */
   private void uploadPic(String imgPath) {

      UtilBox.showDialog(this, "加载中");
      HashMap<String, String> map = new HashMap<>();
      map.put("", "");
      Long time = System.currentTimeMillis();
      String paixu = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
      String sign = UtilsSign.getSign(time, paixu, UtilsSign.getKey(), "uploadPic");
      Map<String, String> params = UtilsPaixu.sortMap(map);
      params.put("timestamp", time + "");
      params.put("sign", sign);
      PostFormBuilder postFormBuilder = OkHttpUtils.post()
              .url("https://203.0.113.10:8091/doghouse/api/homeCenter/uploadPic")
              .params(params);
      postFormBuilder.addFile("uploadImage", "image.png", new File(imgPath));
      postFormBuilder.build().execute(new StringCallback() {
         @Override
         public void onError(Request request, Exception e) {
            UtilBox.TER(AnnounceActivity.this);
            UtilBox.dismissDialog();
         }

         @Override
         public void onResponse(String response) {
            UtilBox.dismissDialog();
            Logger.s("上传图片", response);
            UploadPBean uploadPBean = JSON.parseObject(response, UploadPBean.class);
            if (uploadPBean.getResultCode() == 0) {

               picfengmian = uploadPBean.getData().getImg();
            } else {

               ToastUtils.showToast(AnnounceActivity.this, uploadPBean.getMsg());
            }
         }
      });
   }

   @Override
   public void takeSuccess(TResult result) {
      super.takeSuccess(result);

      // The original, uncompressed path is both remembered and uploaded, replacing any cover taken
      // from the video frame once the upload succeeds.
      imgPath = result.getImage().getOriginalPath();
      uploadPic(result.getImage().getOriginalPath());
   }

   /**
    * Failure and cancel only defer to the base class; no field changes, so any earlier cover stays
    * in place.
    */
   @Override
   public void takeFail(TResult result, String msg) {
      super.takeFail(result, msg);
   }

   @Override
   public void takeCancel() {
      super.takeCancel();
   }
}
