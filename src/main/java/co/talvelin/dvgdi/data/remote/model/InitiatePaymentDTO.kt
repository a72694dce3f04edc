/*
 * Models the JSON reply of a payment-initiation call and lets the whole tree be passed between
 * Android components as a Parcelable. Gson fills each property from its @SerializedName key. The
 * top-level object holds a Data block, which carries a Payment record plus optional razorpay_data,
 * cashfree_data and payu_data blocks. Payment may in turn hold IntentData with gpay, paytm and
 * phonepe blocks. Each class writes itself in writeToParcel and is rebuilt by a Parcel constructor
 * reached through its CREATOR, and that constructor must read values in exactly the order they
 * were written. Nullable nested objects and boxed numbers get an int flag (0 for null, 1 for
 * present) before their payload, while strings rely on Parcel's own null handling.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Top-level envelope around Data, with the message, request id, response code and success flag.
 * Defaults apply only when a Kotlin caller leaves out an argument. The Parcel constructor passes
 * every position explicitly, so a null that was written out comes back as null rather than as the
 * default.
 */
data class InitiatePaymentDTO(
    @SerializedName("data")
    val `data`: Data? = Data(),
    @SerializedName("message")
    val message: String? = "",
    @SerializedName("request_id")
    val requestId: String? = "",
    @SerializedName("response_code")
    val responseCode: Int? = 0,
    @SerializedName("success")
    val success: Boolean? = false
) : Parcelable {
    /**
     * Groups the payment record with the gateway-specific blocks. payment and razorpayData default
     * to empty instances, but cashFreeData and payuData default to null, so readers of those two
     * must handle their absence. Those two are also var and can be replaced after construction.
     */
    data class Data(
        @SerializedName("payment")
        val payment: Payment? = Payment(),
        @SerializedName("razorpay_data")
        val razorpayData: RazorpayData? = RazorpayData(),
        @SerializedName("cashfree_data")
        var cashFreeData: CashFreeData? = null,
        @SerializedName("payu_data")
        var payuData: PayuData? = null
    ) : Parcelable {
        // Each nullable nested object is preceded by a 0/1 presence flag.
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else Payment.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else RazorpayData.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else CashFreeData.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else PayuData.CREATOR.createFromParcel(parcel)
        ) {
        }

        /**
         * Five strings and one nested Notes. On the wire the strings go out in declaration order,
         * and a presence flag sits in front of Notes' own three strings.
         */
        data class RazorpayData(
            @SerializedName("description")
            val description: String? = "",
            @SerializedName("key")
            val key: String? = "",
            @SerializedName("name")
            val name: String? = "",
            @SerializedName("notes")
            val notes: Notes? = Notes(),
            @SerializedName("razorpay_order_id")
            val razorpayOrderId: String? = "",
            @SerializedName("razorpay_reference_number")
            val razorpayReferenceNumber: String? = ""
        ) : Parcelable {
            /**
             * Reads back the writeToParcel layout: three strings, a Notes flag with its optional
             * payload, then the last two strings. Parcel carries no field names, so swapping any
             * two reads would silently shift every later value.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Notes.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(description)
                parcel.writeString(key)
                parcel.writeString(name)
                // notes is a val, so this null check smart-casts it directly and needs no local
                // copy, unlike the var properties elsewhere in this file.
                if (notes == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    notes.writeToParcel(parcel, flags)
                }
                parcel.writeString(razorpayOrderId)
                parcel.writeString(razorpayReferenceNumber)
            }

            /**
             * Every class in this file returns 0 here, since none of the values written are file
             * descriptors.
             */
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Three plain strings with no nested data. writeString and readString carry null
             * themselves, so no presence flags are needed.
             */
            data class Notes(
                @SerializedName("payment_reason")
                val paymentReason: String? = "",
                @SerializedName("payment_reference_number")
                val paymentReferenceNumber: String? = "",
                @SerializedName("razorpay_reference_number")
                val razorpayReferenceNumber: String? = ""
            ) : Parcelable {
                constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                ) {
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(paymentReason)
                    parcel.writeString(paymentReferenceNumber)
                    parcel.writeString(razorpayReferenceNumber)
                }

                override fun describeContents(): Int {
                    return 0
                }

                /**
                 * Naming the companion CREATOR gives the enclosing class the static CREATOR field
                 * that Parcel looks up when rebuilding a Notes. Every Parcelable in this file
                 * repeats the pattern.
                 */
                companion object CREATOR : Parcelable.Creator<Notes> {
                    override fun createFromParcel(parcel: Parcel): Notes {
                        return Notes(parcel)
                    }

                    /**
                     * Returns a typed array of the requested length, filled with nulls, as the
                     * Parcelable.Creator contract requires.
                     */
                    override fun newArray(size: Int): Array<Notes?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            companion object CREATOR : Parcelable.Creator<RazorpayData> {
                override fun createFromParcel(parcel: Parcel): RazorpayData {
                    return RazorpayData(parcel)
                }

                override fun newArray(size: Int): Array<RazorpayData?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * All three fields default to null rather than to empty strings, unlike most other blocks
         * here. The parcel form is just the three strings in declaration order.
         */
        data class CashFreeData(
            @SerializedName("callback_url")
            val callbackUrl: String? = null,
            @SerializedName("order_id")
            val orderId: String? = null,
            @SerializedName("txn_token")
            val txnToken: String? = null
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(callbackUrl)
                parcel.writeString(orderId)
                parcel.writeString(txnToken)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<CashFreeData> {
                override fun createFromParcel(parcel: Parcel): CashFreeData {
                    return CashFreeData(parcel)
                }

                override fun newArray(size: Int): Array<CashFreeData?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Every property is var, so values can be changed after parsing. Strings go straight to
         * the parcel. amount (Double?) and phone (Long?) are boxed, so each gets a 0/1 flag,
         * because the primitive writes used here cannot carry null.
         */
        data class PayuData(
            @SerializedName("key")
            var key: String? = "",
            @SerializedName("txnid")
            var txnid: String? = "",
            @SerializedName("hash")
            var hash: String? = "",
            @SerializedName("productinfo")
            var productinfo: String? = "",
            @SerializedName("amount")
            var amount: Double? = 0.0,
            @SerializedName("email")
            var email: String? = "",
            @SerializedName("firstname")
            var firstname: String? = "",
            @SerializedName("surl")
            var surl: String? = "",
            @SerializedName("furl")
            var furl: String? = "",
            @SerializedName("phone")
            var phone: Long? = 0
        ) : Parcelable {
            /**
             * The order is key, txnid, hash, productinfo, flag+amount, email, firstname, surl,
             * furl, flag+phone. For example, amount 499.0 with phone null gives four strings, 1,
             * 499.0, four strings, and then a lone 0 with nothing after it.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong()
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(key)
                parcel.writeString(txnid)
                parcel.writeString(hash)
                parcel.writeString(productinfo)
                // Copying the var into a local lets Kotlin smart-cast it to non-null. A var
                // property could change between the check and the use, so the compiler refuses the
                // cast on the property itself.
                val amount = amount
                if (amount == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeDouble(amount)
                }
                parcel.writeString(email)
                parcel.writeString(firstname)
                parcel.writeString(surl)
                parcel.writeString(furl)
                val phone = phone
                if (phone == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeLong(phone)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<PayuData> {
                override fun createFromParcel(parcel: Parcel): PayuData {
                    return PayuData(parcel)
                }

                override fun newArray(size: Int): Array<PayuData?> {
                    return arrayOfNulls(size)
                }
            }
        }


        /**
         * Holds amount and surchargeAmount as nullable Doubles and may carry IntentData. amount,
         * paymentReceiptMode, reason and intentData are var, while the other properties are fixed
         * after construction.
         */
        data class Payment(
            @SerializedName("amount")
            var amount: Double? = 0.0,
            @SerializedName("payment_receipt_mode")
            var paymentReceiptMode: String? = "",
            @SerializedName("reason")
            var reason: String? = "",
            @SerializedName("payment_receipt_source")
            val paymentReceiptSource: String? = "",
            @SerializedName("payment_reference_number")
            val paymentReferenceNumber: String? = "",
            @SerializedName("payment_request_reason")
            val paymentRequestReason: String? = "",
            @SerializedName("status")
            val status: String? = "",
            @SerializedName("surcharge_amount")
            val surchargeAmount: Double? = 0.0,
            @SerializedName("user_reference_number")
            val userReferenceNumber: String? = "",
            @SerializedName("intent_data")
            var intentData: IntentData? = null

        ) : Parcelable {
            /**
             * Mirrors writeToParcel: flag+amount, six strings, flag+surchargeAmount,
             * userReferenceNumber, then flag+IntentData. With amount null and surchargeAmount 2.5,
             * the stream starts 0, then the six strings, then 1, 2.5.
             */
            constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else IntentData.CREATOR.createFromParcel(parcel)
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                val amount = amount
                if (amount == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeDouble(amount)
                }
                parcel.writeString(paymentReceiptMode)
                parcel.writeString(reason)
                parcel.writeString(paymentReceiptSource)
                parcel.writeString(paymentReferenceNumber)
                parcel.writeString(paymentRequestReason)
                parcel.writeString(status)
                // surchargeAmount is a val, so it smart-casts directly, whereas amount above
                // needed a local copy.
                if (surchargeAmount == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeDouble(surchargeAmount)
                }
                parcel.writeString(userReferenceNumber)
                // IntentData writes its own fields right after this flag. Its constructor must
                // consume exactly what it wrote, or the razorpayData flag that Data reads next
                // would be taken from the wrong position.
                val intentData = intentData
                if (intentData == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    intentData.writeToParcel(parcel, flags)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Payment> {
                override fun createFromParcel(parcel: Parcel): Payment {
                    return Payment(parcel)
                }

                override fun newArray(size: Int): Array<Payment?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Three optional per-app blocks, each independently null. gpay is a val while paytm and
         * phonepe are var, which is why only the latter two are copied to locals before their null
         * checks.
         */
        data class IntentData(
            @SerializedName("gpay")
            val gpay: Gpay? = null,
            @SerializedName("paytm")
            var paytm: Paytm? = null,
            @SerializedName("phonepe")
            var phonepe: Phonepe? = null
        ) : Parcelable {
            /**
             * Each block is read as a flag and, only when that flag is nonzero, the block's
             * payload. With gpay absent and paytm present, the stream is 0, 1, seven paytm
             * strings, then the phonepe flag.
             */
            constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) null else Gpay.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Paytm.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Phonepe.CREATOR.createFromParcel(parcel)
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (gpay == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    gpay.writeToParcel(parcel, flags)
                }
                val paytm = paytm
                if (paytm == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    paytm.writeToParcel(parcel, flags)
                }
                val phonepe = phonepe
                if (phonepe == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    phonepe.writeToParcel(parcel, flags)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<IntentData> {
                override fun createFromParcel(parcel: Parcel): IntentData {
                    return IntentData(parcel)
                }

                override fun newArray(size: Int): Array<IntentData?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Seven nullable strings that default to null. They are written and read in declaration
         * order with no flags, because Parcel handles null strings itself.
         */
        data class Gpay(
            @SerializedName("pa")
            val pa: String? = null,
            @SerializedName("cu")
            val cu: String? = null,
            @SerializedName("mc")
            val mc: String? = null,
            @SerializedName("tn")
            val tn: String? = null,
            @SerializedName("am")
            val am: String? = null,
            @SerializedName("pn")
            val pn: String? = null,
            @SerializedName("tr")
            val tr: String? = null,
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(pa)
                parcel.writeString(cu)
                parcel.writeString(mc)
                parcel.writeString(tn)
                parcel.writeString(am)
                parcel.writeString(pn)
                parcel.writeString(tr)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Gpay> {
                override fun createFromParcel(parcel: Parcel): Gpay {
                    return Gpay(parcel)
                }

                override fun newArray(size: Int): Array<Gpay?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Same seven-string layout as Phonepe, except that the sixth slot holds tid where Phonepe
         * has tn. The two are therefore not interchangeable on the wire despite having the same
         * length. All fields default to empty strings.
         */
        data class Paytm(
            @SerializedName("am")
            var am: String? = "",
            @SerializedName("cu")
            var cu: String? = "",
            @SerializedName("mc")
            var mc: String? = "",
            @SerializedName("pa")
            var pa: String? = "",
            @SerializedName("pn")
            var pn: String? = "",
            @SerializedName("tid")
            var tid: String? = "",
            @SerializedName("tr")
            var tr: String? = ""
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(am)
                parcel.writeString(cu)
                parcel.writeString(mc)
                parcel.writeString(pa)
                parcel.writeString(pn)
                parcel.writeString(tid)
                parcel.writeString(tr)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Paytm> {
                override fun createFromParcel(parcel: Parcel): Paytm {
                    return Paytm(parcel)
                }

                override fun newArray(size: Int): Array<Paytm?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Seven var strings that default to empty. writeToParcel and the constructor walk from am
         * through tr in the same order.
         */
        data class Phonepe(
            @SerializedName("am")
            var am: String? = "",
            @SerializedName("cu")
            var cu: String? = "",
            @SerializedName("mc")
            var mc: String? = "",
            @SerializedName("pa")
            var pa: String? = "",
            @SerializedName("pn")
            var pn: String? = "",
            @SerializedName("tn")
            var tn: String? = "",
            @SerializedName("tr")
            var tr: String? = ""
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(am)
                parcel.writeString(cu)
                parcel.writeString(mc)
                parcel.writeString(pa)
                parcel.writeString(pn)
                parcel.writeString(tn)
                parcel.writeString(tr)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Phonepe> {
                override fun createFromParcel(parcel: Parcel): Phonepe {
                    return Phonepe(parcel)
                }

                override fun newArray(size: Int): Array<Phonepe?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Writes four flag-and-payload pairs in the order payment, razorpayData, cashFreeData,
         * payuData, matching the Data Parcel constructor. Only the two var properties are copied
         * to locals for smart-casting; payment and razorpayData are vals and need no copy.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (payment == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                payment.writeToParcel(parcel, flags)
            }
            if (razorpayData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                razorpayData.writeToParcel(parcel, flags)
            }
            val cashFreeData = cashFreeData
            if (cashFreeData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                cashFreeData.writeToParcel(parcel, flags)
            }
            val payuData = payuData
            if (payuData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                payuData.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(parcel)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads flag+Data, message, requestId, flag+responseCode, then flag+success. success comes
     * back through readInt() != 0, so any nonzero stored value decodes as true.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    ) {
    }

    /**
     * data goes first as a flag plus Data's whole nested tree, so message and requestId land only
     * after every gateway block. All properties here are vals, which is why none are copied to
     * locals.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        parcel.writeString(message)
        parcel.writeString(requestId)
        // responseCode needs its own presence flag. A code of 0 writes 1 then 0, while a null code
        // writes only a single 0, so the reader can tell them apart.
        if (responseCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(responseCode)
        }
        if (success == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // success is stored as an int after its presence flag: true gives 1, 1; false gives 1,
            // 0; null gives a lone 0.
            parcel.writeInt(if (success) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Entry point for rebuilding the whole tree. It calls the Parcel constructor, which in turn
     * pulls Data and every nested block through their own CREATORs.
     */
    companion object CREATOR : Parcelable.Creator<InitiatePaymentDTO> {
        override fun createFromParcel(parcel: Parcel): InitiatePaymentDTO {
            return InitiatePaymentDTO(parcel)
        }

        override fun newArray(size: Int): Array<InitiatePaymentDTO?> {
            return arrayOfNulls(size)
        }
    }
}
