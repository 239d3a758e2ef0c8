/*
 * Lets a user type a feedback message and send it from the action bar. The submit item first
 * checks the text. It then builds a JSON body from the text and the phone and name stored in
 * SharePrefManager, and posts it to a fixed endpoint. The reply is parsed as FeedBackResponse, and
 * only a success reply closes the screen.
 */
package com.dradador.yantaipolice.module.center;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.dradador.yantaipolice.R;
import com.dradador.yantaipolice.base.BaseActivity;
import com.dradador.yantaipolice.helper.SharePrefManager;
import com.dradador.yantaipolice.module.center.bean.FeedBackResponse;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import es.dmoral.toasty.Toasty;

import okhttp3.Call;
import okhttp3.MediaType;

public class FeedBackUI extends BaseActivity {
    @Override
    protected int getLayout() {
        return R.layout.activity_feedback;
    }
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Override
    protected void init() {
        // The toolbar must be made the support action bar before getSupportActionBar can return
        // it; the empty setTitle leaves the visible heading to the title view set next.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");
        title.setText("意见反馈");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_feedback, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_submit:
                // Each failed check shows a toast and breaks out of the switch, so no request is
                // sent and the text stays in the editor.
                if (TextUtils.isEmpty(etContent.getText())) {
                    Toasty.normal(this, "请输入您的问题").show();
                    break;
                }
                // Length counts the UTF-16 chars of the text: 9 chars is too short, 10 to 400
                // pass, and 401 is too long; empty text never reaches this check.
                if(etContent.getText().toString().length()>400){
                    Toasty.normal(this, "输入问题不能超过400个字").show();
                    break;
                }else if(etContent.getText().toString().length()<10){
                    Toasty.normal(this, "输入问题不能少于10个字").show();
                    break;
                }
                String jyusername;
                // The sender name falls back to the mobile number when no alias is stored, while
                // the phone field always carries the mobile number.
                if(!TextUtils.isEmpty(SharePrefManager.getAliasName())){
                    jyusername=SharePrefManager.getAliasName();
                }else{
                    jyusername=SharePrefManager.getMobile();
                }
                String url ="https://portal.example:443/api/apphub/appsuggest";
                // Gson writes the four fields under their own names, so renaming a field in
                // FeedBackBean changes the JSON keys the server receives.
                FeedBackBean feedBackBean=new FeedBackBean(etContent.getText().toString(),SharePrefManager.getMobile(),jyusername,"手持端");
                // The request runs asynchronously; this method returns before any reply, and the
                // callbacks run later.
                OkHttpUtils.postString()
                        .url(url)
                        .content(new Gson().toJson(feedBackBean))
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .build()
                        .execute(new StringCallback() {
                            // A network failure shows its message, and the screen stays open with
                            // the text kept.
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Toasty.normal(FeedBackUI.this, e.getMessage()).show();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Gson gson = new Gson();
                                FeedBackResponse feedBackResponse=gson.fromJson(response,FeedBackResponse.class);
                                // A null result shows nothing, and a failure reply shows the
                                // server's message and keeps the screen open for another try.
                                if (feedBackResponse!=null){
                                    if(feedBackResponse.isSucc()){
                                        Toasty.normal(FeedBackUI.this, "提交成功").show();
                                        FeedBackUI.this.finish();
                                    }else{
                                        Toasty.normal(FeedBackUI.this, feedBackResponse.getMsg()).show();
                                    }
                                }
                            }
                        });
                break;
        }

        // The submit case also falls through to the base handling after its own work.
        return super.onOptionsItemSelected(item);
    }
    /**
     * Request body for the feedback post; the submit code fills the fourth field with a fixed
     * label.
     */
    public class FeedBackBean{
        String jycontent;
        String jyuserphone;
        String jyusername;
        String jytitle;

        public FeedBackBean(String jycontent, String jyuserphone, String jyusername, String jytitle) {
            this.jycontent = jycontent;
            this.jyuserphone = jyuserphone;
            this.jyusername = jyusername;
            this.jytitle = jytitle;
        }
    }
}
