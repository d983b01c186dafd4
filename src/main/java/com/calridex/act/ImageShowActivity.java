/*
 * Full-screen pager over a list of image URLs, with an "n/total" page counter. start puts the URL
 * list and the starting index into the intent. setupViews sets the layout, reads those extras and
 * then builds the views that use them. An ImagePageChangeListener receives this activity, and the
 * static getters expose the URL list and the counter view to other classes.
 */
package com.calridex.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calridex.R;
import com.calridex.abs.AbsActivity;
import com.calridex.act.adapter.ImagePagerAdapter;
import com.calridex.lib.imageshow.ImageShowViewPager;

import java.util.ArrayList;

import unnamed.ImagePageChangeListener;
import unnamed.ToastUtil;

public class ImageShowActivity extends AbsActivity {
    
    private ImageShowViewPager pager ;
    private ImageView downloadButton;
    private TextView pageNumber;
    private int position ;
    private ArrayList<String> imageUrls ;
    
    private ImagePagerAdapter pagerAdapter;
    
    public static ArrayList getImageUrls(ImageShowActivity activity) {
        return activity.imageUrls;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this launch from a non-Activity context; the slide-in transition
     * is applied only when the caller is an Activity.
     */
    public static void start(Context context, ArrayList<String> imgsUrl,int position){
        Intent intent = new Intent();
        intent.putStringArrayListExtra("imgsUrl", imgsUrl);
        intent.putExtra("position", position);
        intent.setClass(context, ImageShowActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if(context instanceof Activity) {
            Activity activity = (Activity)context;
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }
    
    public static TextView getPageNumberView(ImageShowActivity activity) {
        return activity.pageNumber;
    }

    private void readIntentExtras() {
        final Intent intent = getIntent();
        if (intent != null) {
            imageUrls = intent.getStringArrayListExtra("imgsUrl");
            // Without a "position" extra the pager starts at index 0.
            position = intent.getIntExtra("position", 0);
        }
    }
    
    private void initViews() {
        pager = (ImageShowViewPager) findViewById(R.id.image_pager);
        
        downloadButton = (ImageView) findViewById(R.id.download);
        downloadButton.setOnClickListener(this);
        
        pageNumber = (TextView)findViewById(R.id.page_number);
        pager.setOnPageChangeListener(new ImagePageChangeListener(this));

        // With a null or empty list no adapter is set and the counter keeps its layout text. The
        // counter is 1-based, so position 2 of 5 URLs shows "3/5".
        if(null != imageUrls && imageUrls.size()!=0) {
            pagerAdapter= new ImagePagerAdapter(getApplicationContext());
            pagerAdapter.setUrls(imageUrls);
            pager.setAdapter(pagerAdapter);
            pageNumber.setText((position+1)+"/"+(imageUrls.size()));
            pager.setCurrentItem(position);
        }
    }
    
    private void downloadImage(){
        
        ToastUtil.show(this, R.string.download_start);
    }

    @Override
    protected void setupViews() {

        setContentView(R.layout.activity_imageshow_layout);
        // Extras must be read before initViews, which depends on imageUrls and position.
        readIntentExtras();
        initViews();
    }
    
    @Override
    public void onClick(final View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.download:
                downloadImage();
                break;
            default:
                break;
        }
    }
}
