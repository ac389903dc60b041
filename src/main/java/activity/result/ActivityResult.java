/*
 * Immutable Parcelable pair of an activity result code and an optional Intent. It is built
 * directly through the constructor and flattened by writeToParcel, and its CREATOR comes from the
 * shared ParcelableCreator. toString prints the code by name for the two standard values.
 */
package activity.result;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ActivityResult implements Parcelable {

    /**
     * 创建者
     */
    public static final Creator<ActivityResult> CREATOR = new parcel.ParcelableCreator(15);

    /**
     * 结果码
     */
    public final int resultCode;

    /**
     * 意图
     */
    public final Intent data;

    /**
     * 构建
     *
     * @param data       意图
     * @param resultCode 结果码
     */
    public ActivityResult(Intent data, int resultCode) {
        this.resultCode = resultCode;
        this.data = data;
    }

    /**
     * @NAME: describeContents
     * @DESC: 返回此Parcel对象内包含的特殊序列化对象的类型描述。
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @NAME: writeToParcel
     * @DESC: 将此对象的内容平化为包。
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        runtime.NullChecks.checkParameter(dest, "dest");
        // Parcel layout is resultCode first, then a 1/0 presence flag, then the Intent only when
        // the flag is 1. A reader must consume the fields in exactly this order.
        dest.writeInt(resultCode);
        if (data != null) {
            dest.writeInt(1);
            data.writeToParcel(dest, flags);
        } else {
            dest.writeInt(0);
        }
    }

    /**
     * @NAME: toString
     * @DESC: 返回描述ActivityResult的字符串
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ActivityResult{resultCode=");

        String resultCodeStr;
        // RESULT_OK is -1 and RESULT_CANCELED is 0. Any other code, e.g. 5, prints as its number,
        // giving ActivityResult{resultCode=5, data=null} when data is null.
        switch (resultCode) {
            case android.app.Activity.RESULT_OK:
                resultCodeStr = "RESULT_OK";
                break;
            case android.app.Activity.RESULT_CANCELED:
                resultCodeStr = "RESULT_CANCELED";
                break;
            default:
                resultCodeStr = String.valueOf(resultCode);
        }

        sb.append(resultCodeStr).append(", data=").append(data).append('}');
        return sb.toString();
    }
}
