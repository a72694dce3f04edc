/*
 * Holds the four fields shared by server responses: request id, success flag, response code and
 * message. Gson maps each field to its snake_case JSON key, and plain getters and setters read and
 * write them. Each field starts non-null (empty string, false, 0), but any setter accepts null, so
 * readers must handle null. As a Parcelable it writes only a marker int, and Creator reads that
 * int back and returns a fresh instance, so field values are not carried through a Parcel.
 */
package co.talvelin.dvgdi.data.remote.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BaseDTO implements Parcelable {

    public static final int $stable = 8;
    @SerializedName("request_id")
    @Nullable
    private String requestId = "";
    @SerializedName("success")
    @Nullable
    private Boolean success = false;
    @SerializedName("response_code")
    @Nullable
    private Integer responseCode = 0;
    @SerializedName("message")
    @Nullable
    private String message = "";

    @Nullable
    public final String getMessage() {
        return message;
    }

    @Nullable
    public final String getRequestId() {
        return requestId;
    }

    @Nullable
    public final Integer getResponseCode() {
        return responseCode;
    }

    @Nullable
    public final Boolean getSuccess() {
        return success;
    }

    public final void setMessage(@Nullable String message) {
        this.message = message;
    }

    public final void setRequestId(@Nullable String requestId) {
        this.requestId = requestId;
    }

    public final void setResponseCode(@Nullable Integer responseCode) {
        this.responseCode = responseCode;
    }

    public final void setSuccess(@Nullable Boolean success) {
        this.success = success;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel dest, int flags) {
        // Writes only the constant 1, and createFromParcel reads exactly one int, so the parcel
        // position stays aligned for whatever is read after this object.
        dest.writeInt(1);
    }

    public static final class Creator implements Parcelable.Creator<BaseDTO> {

        @Override
        @NotNull
        public final BaseDTO createFromParcel(@NotNull Parcel in) {
            in.readInt();
            return new BaseDTO();
        }

        @Override
        @NotNull
        public final BaseDTO[] newArray(int size) {
            return new BaseDTO[size];
        }
    }

    @NotNull
    public static final Parcelable.Creator<BaseDTO> CREATOR = new BaseDTO.Creator();
}
