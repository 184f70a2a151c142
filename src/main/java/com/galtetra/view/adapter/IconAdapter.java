/*
 * Shows icon entries from layout_home_icon, each with a name and a Glide-loaded image. Every bind
 * installs a fresh IconAdapter$1 that carries the holder and position, so taps reach the
 * OnItemClickListener given to setOnItemClickListener. The adapter's own onClick goes through
 * IconAdapter$AjcClosure1 in the same way. ButterKnife fills the holder's fields through
 * IconAdapter$IconViewHolder_ViewBinding.
 */
package com.galtetra.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galtetra.aop.antishake.AntiShakeAspect;
import com.galtetra.app.R;
import com.galtetra.contententity.IconEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Home icon grid. Item taps go to mOnItemClickListener through the AntiShakeAspect click advice, and
 * are then reported to Sensors tracking.
 */
public class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconViewHolder> implements View.OnClickListener {
    /**
     * Built by ajc$preClinit during class initialization and used in onClick to create each join
     * point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Package-private so IconAdapter$1 can reach it. It stays null until setOnItemClickListener is
     * called.
     */
    OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    /**
     * The constructor replaces this default with the caller's list without copying it. Later
     * changes to that list show in getItemCount and binding once the adapter is notified.
     */
    private List<IconEntity.DataBean> mList = new ArrayList<>();
    private Context mContext;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("IconAdapter.java", IconAdapter.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.galtetra.view.adapter.IconAdapter", "android.view.View", "v", "", "void"), 68);
    }

    public IconAdapter(Context mContext, List<IconEntity.DataBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_icon, parent, false);
        return new IconViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IconViewHolder holder, int position) {
        holder.iconText.setText(mList.get(position).getName());
        Glide.with(mContext).load(mList.get(position).getImg()).into(holder.iconImage);
        // A new listener is made on every bind, so a recycled view reports the position of its
        // latest bind.
        holder.itemView.setOnClickListener(new IconAdapter$1(this, holder, position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onClick(View v) {
        try {
            // The body of onClick runs only through AntiShakeAspect.aroundClick. The closure holds
            // this, the view and the join point. The advice decides whether the body runs.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            AntiShakeAspect.aspectOf().aroundClick(new IconAdapter$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
            // Tracking runs after aroundClick returns, whether or not the advice let the body run.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * Entry point that IconAdapter$AjcClosure1.run calls when the advice proceeds.
     */
    static final void onClick_aroundBody0(IconAdapter adapter, View v, JoinPoint joinPoint) {
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    class IconViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_image)
        ImageView iconImage;
        @BindView(R.id.icon_text)
        TextView iconText;

        public IconViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind finds IconAdapter$IconViewHolder_ViewBinding for this holder, which
            // assigns iconImage and iconText. Those fields must stay non-private for that
            // assignment.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
