/*
 * Immutable Parcelable holding an IntentSender with an optional fill-in Intent and two int flag
 * fields. The constructor passes the sender through NullChecks, while fillInIntent is not checked
 * and may be null. writeToParcel flattens all four fields in declaration order.
 */
package activity.result;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentSenderRequest implements Parcelable {

    /**
     * 创建者
     */
    public static final Creator<IntentSenderRequest> CREATOR = new parcel.ParcelableCreator(16);

    /**
     * 意图发送者
     */
    public final IntentSender intentSender;

    /**
     * 意图
     */
    public final Intent fillInIntent;

    /**
     * 标志状态
     */
    public final int flagsMask;

    /**
     * 标志值
     */
    public final int flagsValues;

    /**
     * 构建
     *
     * @param intentSender intentSender
     * @param fillInIntent fillInIntent
     * @param flagsMask    flagsMask
     * @param flagsValues  flagsValues
     */
    public IntentSenderRequest(IntentSender intentSender, Intent fillInIntent, int flagsMask, int flagsValues) {
        runtime.NullChecks.checkParameter(intentSender, "intentSender");
        this.intentSender = intentSender;
        this.fillInIntent = fillInIntent;
        this.flagsMask = flagsMask;
        this.flagsValues = flagsValues;
    }

    /**
     * @NAME: describeContents
     * @DESC: 返回此Parcel对象内包含的特殊序列化对象的类型描述。
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * @NAME: writeToParcel
     * @DESC: 将此对象的内容平化为包。
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        runtime.NullChecks.checkParameter(dest, "dest");
        // Fields are written in a fixed order (sender, fill-in intent, mask, values) and must be
        // read back in the same order. writeParcelable records a null fill-in intent itself, so no
        // separate presence flag is written here as it is in ActivityResult.
        dest.writeParcelable(this.intentSender, flags);
        dest.writeParcelable(this.fillInIntent, flags);
        dest.writeInt(this.flagsMask);
        dest.writeInt(this.flagsValues);
    }
}
