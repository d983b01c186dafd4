/*
 * Full-width bottom popup that offers share targets in a grid. The constructor's mode picks MENU
 * (web-page sharing plus copy) or PICTURE (image sharing) and builds the matching layout with a
 * ShareItemAdapter. The caller then sets activity, title, description, url and imagePath, which
 * ShareItemClickListener reads at click time. show and dismiss bracket the visible period with the
 * StartEndListener's onStart and onEnd, and dismiss in PICTURE mode deletes the file at imagePath.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.calridex.R;

import java.io.File;

/**
 * 分享弹出窗
 */
public class SharePopupWindow extends PopupWindow {

	/**
	 * 分享弹出线1,弹出菜单
	 */
	public static final int MENU = 0;
	/**
	 * 分享弹出线2,弹出图片
	 */
	public static final int PICTURE = 1;

    protected Activity activity;

    /*以下分享时用到的数据*/
    String title;
    String description;
	String imagePath;
    String url;


	/**
	 * 分享弹出线类型
	 */
	int mode;
    private StartEndListener listener;
	
	
	/**
	 * 构造函数
	 * @param context
	 */
	public SharePopupWindow(Context context, int mode){
		super(context);
		this.mode = mode;
		
		// A mode other than MENU or PICTURE matches no case, leaving the window with no style and
		// no content view.
		switch(mode){
		case MENU :
			setupPopupStyle(context);
			initPrimaryLayout(context);
			break;
		case PICTURE :
			setupPicturePopupStyle(context);
			initSecondaryLayout(context);
			break;
			
		}
	}
	
	/**
	 * 设置弹出框样式
	 * @param context
	 */
	private void setupPopupStyle(Context context){
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        setWidth(dm.widthPixels);
		setHeight(LayoutParams.MATCH_PARENT);
		setOutsideTouchable(true);
		setFocusable(true);
		// Transparent background (color 0); together with outside-touchable and focusable, taps
		// outside the content close the window.
		setBackgroundDrawable(new ColorDrawable(0));
		update();	
	}
	
	/**
	 * 设置弹出框样式,透明背景
	 * @param context
	 */
	private void setupPicturePopupStyle(Context context){
        // Same settings as setupPopupStyle; the two modes differ only in their layout.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        setWidth(dm.widthPixels);
		setHeight(LayoutParams.MATCH_PARENT);
		setOutsideTouchable(true);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0));
		update();	
	}
	
	/**
	 * 初始化一级菜单布局
	 * @param context
	 */
	private void initPrimaryLayout(Context context){
		View contentView = LayoutInflater.from(context).inflate(R.layout.popup_share_layout, null);
		RelativeLayout root = (RelativeLayout) contentView.findViewById(R.id.popup_layout);
		// Taps on the root area not taken by the grid close the popup.
		root.setOnClickListener(new PrimaryShareClickListener(this));

		GridView gridView = (GridView) contentView.findViewById(R.id.popup_gridview);
		ShareItemAdapter adapter = new ShareItemAdapter(this, context);
		gridView.setAdapter(adapter);
		setContentView(contentView);
	}

	
	
	/**
	 * 初始化二级图片弹出框布局
	 * @param context
	 */
	private void initSecondaryLayout(Context context){
		View contentView = LayoutInflater.from(context).inflate(R.layout.popup_share_1_layout, null);
		RelativeLayout root = (RelativeLayout) contentView.findViewById(R.id.popup_layout);
		root.setOnClickListener(new SecondaryShareClickListener(this));

		GridView gridView = (GridView) contentView.findViewById(R.id.popup_gridview);
		ShareItemAdapter adapter = new ShareItemAdapter(this, context);
		gridView.setAdapter(adapter);
		
		setContentView(contentView);
	}
	
	/**
	 * 删除不用的图片
	 * @param path 图片路径
	 */
	private void deleteFile(String path){
		File file = new File(path);
		
		if(file.exists()){
			// Only an existing file is deleted, and the boolean result of delete is ignored.
			file.delete();
		}
	}
	
	public void setActivity(Activity activity) {
        this.activity = activity;
    }

	public void show(View view) {
        // Returning early keeps onStart from firing twice for one visible period.
        if(isShowing()) {
            return;
        }

        if(this.listener != null) {
            listener.onStart();
        }
        // Anchored at the bottom, centred, with no offset; view only supplies the window to attach
        // to.
        showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

    public void setTitle(String title) {
        this.title = title;
    }

    public void setListener(StartEndListener listener){
        this.listener = listener;
    }

    public void setDescription(String description) {
        this.description = description;
    }

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
	public void dismiss() {
        // Cleanup runs after the window closes: the PICTURE image file is removed, then onEnd
        // fires. Root taps and a successful copy both lead here.
        super.dismiss();

		if(mode == PICTURE && imagePath != null){
			deleteFile(imagePath);
		}

        if(listener != null) {
            listener.onEnd();
        }
	}
}
