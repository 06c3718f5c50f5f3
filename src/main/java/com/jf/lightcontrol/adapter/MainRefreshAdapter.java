/*
 * Fills a RecyclerView with project rows from a caller-owned list of MainListBean, showing an
 * image, name, address, three counts and a wind value. Tapping a row opens DetailActivity with
 * that bean. Tapping the code label first fetches the project's current wind-warning value from
 * the server, then opens an input dialog that shows it. A confirmed non-empty entry is handed to
 * the caller's SetWindWarningInterface, and this class does not save it itself. loadMore and
 * refreshData change mList in place and redraw every row.
 */
package com.jf.lightcontrol.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jf.lightcontrol.R;
import com.jf.lightcontrol.activity.DetailActivity;
import com.jf.lightcontrol.bean.MainListBean;
import com.jf.lightcontrol.config.ApiConfig;
import com.jf.lightcontrol.customview.EditDialog;
import com.jf.lightcontrol.http.OnSuccessAndFaultListener;
import com.jf.lightcontrol.http.OnSuccessAndFaultSub;
import com.jf.lightcontrol.subscribe.HomeSubscribe;
import com.jf.lightcontrol.utils.SkinHelper;
import com.jf.lightcontrol.utils.ToastUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainRefreshAdapter extends RecyclerView.Adapter<MainRefreshAdapter.ViewHolder> {
    private Context context;
    /**
     * The adapter keeps the caller's list rather than a copy, so it must support clear and addAll,
     * and outside changes need a notify call to show.
     */
    public List<MainListBean> mList;
    /**
     * Receives the id and the typed value when the dialog is confirmed; it is called directly, so
     * it must not be null.
     */
    private SetWindWarningInterface myInterface;

    public MainRefreshAdapter(Context context, List<MainListBean> mList, SetWindWarningInterface myInterface) {
        this.context = context;
        this.mList = mList;
        this.myInterface = myInterface;
    }


    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // Final so the row click listener opens the bean bound here, not one from an earlier bind
        // of a recycled holder.
        final MainListBean mainListBean = mList.get(position);

        // Listeners are reassigned on every bind because holders are reused for other positions.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // putExtra with a bean compiles only because MainListBean is Serializable or
                // Parcelable.
                context.startActivity(new Intent(context, DetailActivity.class).putExtra("mainListBean", mainListBean));
            }
        });
        // Loads at 400x400 with fitCenter and falls back to R.drawable.wxx on error.
        // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.wxx)
                .override(400,400)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(mainListBean.getProjectImg()).apply(options).into(viewHolder.iv_item_main_img);
        // String.valueOf turns a null name into the literal text null rather than an empty label.
        viewHolder.tv_item_main_name.setText(String.valueOf(mainListBean.getProjectName()));
        viewHolder.tv_item_main_address.setText(String.valueOf(mainListBean.getAddress()));
        viewHolder.tv_item_main_all.setText(String.valueOf(mainListBean.getProjectAllNum()));
        viewHolder.tv_item_main_good.setText(String.valueOf(mainListBean.getProjectGoodNum()));
        viewHolder.tv_item_main_bad.setText(String.valueOf(mainListBean.getProjectBadNum()));
        // The unit is appended directly, so a wind value of 5 shows as 5m/s.
        viewHolder.tv_item_main_fs.setText( mainListBean.getWindValue()+ "m/s");
        viewHolder.tv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the project id from mList at the bound position when the tap happens. The
                // dialog opens only after the server replies.
                getProjectWindWarning(String.valueOf(mList.get(position).getProjectId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows mList directly, so it always matches the shared list's current size.
        return mList.size();
    }

    /**
     * Appends to the end, then notifyDataSetChanged redraws every row instead of only the new
     * ones.
     */
    public void loadMore(List<MainListBean> mainListBeans) {
        mList.addAll(mainListBeans);
        notifyDataSetChanged();
    }

    /**
     * Clears before copying, so passing mList itself would leave the list empty.
     */
    public void refreshData(List<MainListBean> mainListBeans) {
        mList.clear();
        mList.addAll(mainListBeans);
        notifyDataSetChanged();

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_main_img)
        ImageView iv_item_main_img;
        @BindView(R.id.tv_item_main_name)
        TextView tv_item_main_name;
        @BindView(R.id.tv_item_main_address)
        TextView tv_item_main_address;
        @BindView(R.id.tv_item_main_all)
        TextView tv_item_main_all;
        @BindView(R.id.tv_item_main_good)
        TextView tv_item_main_good;
        @BindView(R.id.tv_item_main_bad)
        TextView tv_item_main_bad;
        @BindView(R.id.tv_item_main_fs)
        TextView tv_item_main_fs;
        @BindView(R.id.tv_code)
        TextView tv_code;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; after this line every field is non-null or
            // the constructor has thrown.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 风舒预警值弹框
     */
    private void setValueDialog(final String id,String s) {
        // The edit, underline and hint views are looked up by id inside the dialog's own layout.
        EditDialog editDialog = new EditDialog(context);
        final EditText editText = editDialog.findViewById(R.id.et_value);
        final View line = editDialog.findViewById(R.id.line);
        final TextView hintView = editDialog.findViewById(R.id.tv_hint);
        editDialog.setTv(context.getResources().getString(R.string.set_windWarning_value));
        // The current value line appears only when the server returned a non-empty warningValue.
        if (!TextUtils.isEmpty(s)) {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(context.getResources().getString(R.string.current_windWarning_value) + s);
        }
        // The prompt is a pale hint, so confirming untouched sends nothing.
        editText.setHint(context.getResources().getString(R.string.set_windWarning_hit));
        editText.setHintTextColor(SkinHelper.getColor(R.color.black_cbccd1));
        // When the field gains focus, it hides the underline, wipes any text, switches to a
        // decimal number keyboard and sets dark text color. Before that first focus the default
        // input type applies.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    line.setVisibility(View.INVISIBLE);
                    editText.setText("");
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    editText.setTextColor(SkinHelper.getColor(R.color.black_333333));
                }

            }
        });
        // Confirm trims the input. If it is empty, a toast is shown and the dialog stays open.
        // Otherwise the value is forwarded and the dialog closes.
        editDialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String summary = editText.getText().toString().trim();
                if (TextUtils.isEmpty(summary)){
                    ToastUtil.show(context.getResources().getString(R.string.set_windWarning_hit));
                    return;
                }
                // The value is passed as the typed string, for example "12.5", with no numeric
                // parsing here.
                myInterface.setProjectWindWarning(id,summary);
                if (editDialog.isShowing()){
                    editDialog.dismiss();
                }

            }
        });
        // Cancel only closes the dialog; nothing is sent.
        editDialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editDialog.isShowing()){
                    editDialog.dismiss();
                }
            }
        });
        editDialog.show();

    }

    /**
     * 获取项目风舒
     */
    private void getProjectWindWarning(final String id){
        // Requests the project's warning value by id from the ApiConfig endpoint; the listener
        // receives the raw response string.
        HomeSubscribe.getProjectWindWarning(ApiConfig.getProjectWindWarning, id, new OnSuccessAndFaultSub(false, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws if the key is missing. In that case only a stack trace is
                    // printed and the dialog never opens. A reply such as {"warningValue":"8"}
                    // shows 8 as the current value.
                    String warningValue = jsonObject.getString("warningValue");
                    setValueDialog(id,warningValue);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // On failure the server or network message is shown as a toast and no dialog
                // opens.
                ToastUtil.show(errorMsg);
            }
        }, context));
    }

    /**
     * Implemented by the owner of the adapter, which performs the actual save of the new value.
     */
    public interface SetWindWarningInterface{
        void setProjectWindWarning(String id,String value);
    }


}
