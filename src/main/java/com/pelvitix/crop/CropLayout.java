/*
 * Full crop screen: a CropImageView, a horizontal strip of aspect ratios from RatioMenuData,
 * cancel and next buttons, and an ad area. setImage loads a bitmap and applies ratio -1, which
 * matches the entry that initData highlights at position 0. Picking a ratio converts the
 * AspectRatio into the float the crop view takes. The next button hands the cropped bitmap to the
 * listener. setImage and the click handlers use views found by initViews, so they only work after
 * it has run.
 */
package com.pelvitix.crop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.pelvitix.crop.menu.RatioMenuData;
import com.pelvitix.effect.R;
import com.pelvitix.util.item.Item;
import com.pelvitix.util.layout.BaseAdLayout;
import com.pelvitix.util.ratio.AspectRatio;
import com.pelvitix.view.redrawview.crop.CropImageView;
import com.pelvitix.viewgroup.scroll.adapter.HorizontalListAdapter;
import com.pelvitix.viewgroup.scroll.horizontal.ListAdapterView;

import java.util.List;

public class CropLayout extends BaseAdLayout {

    /**
     * Single callback target. With none set, the cancel and next buttons do nothing.
     */
    private CropListener listener;

    private CropImageView cropView;
    private HorizontalListAdapter adapter;
    private List<Item> menuItems;
    private RatioMenuData menuData;

    private ListAdapterView ratioList;

    public CropLayout(Context context) {
        super(context);
    }

    public CropLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews() {
        cropView = (CropImageView) findViewById(R.id.crop_view);
        ratioList = (ListAdapterView) findViewById(R.id.ratio_menu_list);
    }

    @Override
    protected void initData() {
        menuData = new RatioMenuData(context);
        menuItems = menuData.getItems();
        adapter = new HorizontalListAdapter(context, menuItems);
        adapter.setItemWidth(80);
        ratioList.setAdapter(adapter);

        // Position 0 holds RORI in RatioMenuData, so the strip starts on the same ratio that
        // setImage applies.
        adapter.setSelection(0);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.crop_top_nav).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onCancel();
                }
            }
        });

        findViewById(R.id.crop_top_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    // The cropped bitmap is taken from cropView at click time, and only when a
                    // listener is set.
                    listener.onCrop(cropView.getCropImage());
                }
            }
        });

        ratioList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                adapter.setSelection(pos);

                AspectRatio ratio = menuData.getRatio(pos);
                // Each ratio maps to its first number over its second, with 0 for RFREE, -1 for
                // RORI and RGOLDEN's own getRatio value. The f suffix forces float division: 9 /
                // 16f is 0.5625, whereas 9 / 16 would be 0. Values not listed fall to default and
                // leave the crop ratio unchanged.
                switch (ratio) {
                    case RFREE:
                        cropView.setRatio(0);
                        break;
                    case RORI:
                        cropView.setRatio(-1);
                        break;
                    case R1_1:
                        cropView.setRatio(1);
                        break;
                    case R9_16:
                        cropView.setRatio(9 / 16f);
                        break;
                    case RGOLDEN:
                        cropView.setRatio(ratio.getRatio());
                        break;
                    case R2_3:
                        cropView.setRatio(2 / 3f);
                        break;
                    case R3_2:
                        cropView.setRatio(3 / 2f);
                        break;
                    case R3_4:
                        cropView.setRatio(3 / 4f);
                        break;
                    case R3_5:
                        cropView.setRatio(3 / 5f);
                        break;
                    case R4_3:
                        cropView.setRatio(4 / 3f);
                        break;
                    case R5_3:
                        cropView.setRatio(5 / 3f);
                        break;
                    case R16_9:
                        cropView.setRatio(16 / 9f);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected boolean isAdEnabled() {
        return true;
    }

    @Override
    protected ViewGroup getAdLayout() {
        return (ViewGroup) findViewById(R.id.ad_content);
    }

    @Override
    protected int getContentID() {
        return R.layout.layout_effect_crop;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true consumes every touch that reaches this layout, so touches don't fall
        // through to views beneath it.
        return true;
    }

    /**
     * Passes src to the crop view and resets the ratio to -1, the value the RORI entry also sets.
     * As a result, a new image never keeps an earlier crop ratio.
     */
    public void setImage(Bitmap src) {
        cropView.initImage(src, 0, 0);
        cropView.setRatio(-1);
    }

    public interface CropListener {
        public void onCancel();
        public void onCrop(Bitmap dst);
    }

    public void setListener(CropListener listener) {
        this.listener = listener;
    }

}
