/*
 * Models an order response (order details plus payment options) read from JSON by Gson field
 * names, and flattens it into an Android Parcel so it can be passed between components. Each level
 * writes its fields in declaration order, and its CREATOR reads them back in that same order.
 * Nested objects are handled by their own writeToParcel and createFromParcel. Any change to a
 * field's type or position must be made the same way on both the writing and the reading side, or
 * every later read shifts.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderDTO(

		@field:SerializedName("data")
	val data: Data? = Data()
) : BaseDTO(), Parcelable{

	// Nullable values are written after a presence flag: 1 = present, 0 = null
	override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel){
		// The nested Data is written inline into the same parcel, so the reader must read this
		// flag and then hand the same parcel to Data's reader at exactly this position.
		data?.let {
			writeInt(1)
			it.writeToParcel(parcel, flags)
		} ?: writeInt(0)
	}

	/**
	 * Naming the companion CREATOR lets Android find the static CREATOR field it looks up when
	 * unparcelling.
	 */
	companion object CREATOR : Parcelable.Creator<OrderDTO> {
		override fun createFromParcel(parcel: Parcel): OrderDTO {
			return OrderDTO(
				if (parcel.readInt() == 0) null else Data.createFromParcel(parcel)
			)
		}

		override fun newArray(size: Int): Array<OrderDTO?> {
			return arrayOfNulls(size)
		}
	}

	data class Data(

		@field:SerializedName("order_details")
	val orderDetails: OrderDetails? = OrderDetails(),

		@field:SerializedName("payment_options")
	val paymentOptions: PaymentOptions? = PaymentOptions()
	) : Parcelable{

		override fun describeContents() = 0

		/**
		 * Writes orderDetails before paymentOptions. Each nested block sits between its own flag
		 * and the next flag, and the reader below consumes them in that order.
		 */
		override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel){
			orderDetails?.let {
				writeInt(1)
				it.writeToParcel(parcel, flags)
			} ?: writeInt(0)
			paymentOptions?.let {
				writeInt(1)
				it.writeToParcel(parcel, flags)
			} ?: writeInt(0)
		}

		companion object CREATOR : Parcelable.Creator<Data> {
			override fun createFromParcel(parcel: Parcel): Data {
				return Data(
					if (parcel.readInt() == 0) null else OrderDetails.createFromParcel(parcel),
					if (parcel.readInt() == 0) null else PaymentOptions.createFromParcel(parcel)
				)
			}

			override fun newArray(size: Int): Array<Data?> {
				return arrayOfNulls(size)
			}
		}

		data class OrderDetails(

			@field:SerializedName("validity")
		val validity: Int? = 0,

			@field:SerializedName("validity_unit")
		val validityUnit: String? = "",

			@field:SerializedName("total_mrp")
		val totalMrp: Double? = 0.0,

			@field:SerializedName("coupon_discount")
		val couponDiscount: Double? = 0.0,

			@field:SerializedName("reward_discount")
		val rewardDiscount: Double? = 0.0,

			@field:SerializedName("total_amount")
		val totalAmount: Double? = 0.0,

			@field:SerializedName("discount_mrp")
		val discountMrp: Double? = 0.0,

			@field:SerializedName("order_reference_number")
		val orderReferenceNumber: String? = ""
		) : Parcelable{

			override fun describeContents() = 0

			/**
			 * Example: with validity 30 and validityUnit null, this writes int 1, int 30 and a
			 * null string. It then writes one flag (plus a double when present) for each of the
			 * five amounts, and finally the reference string.
			 */
			override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel){
				validity?.let {
					writeInt(1)
					writeInt(it)
				} ?: writeInt(0)
				// Strings get no presence flag, because writeString records null itself and
				// readString on the reading side returns it as null.
				writeString(validityUnit)
				totalMrp?.let {
					writeInt(1)
					writeDouble(it)
				} ?: writeInt(0)
				couponDiscount?.let {
					writeInt(1)
					writeDouble(it)
				} ?: writeInt(0)
				rewardDiscount?.let {
					writeInt(1)
					writeDouble(it)
				} ?: writeInt(0)
				totalAmount?.let {
					writeInt(1)
					writeDouble(it)
				} ?: writeInt(0)
				discountMrp?.let {
					writeInt(1)
					writeDouble(it)
				} ?: writeInt(0)
				writeString(orderReferenceNumber)
			}

			companion object CREATOR : Parcelable.Creator<OrderDetails> {
				override fun createFromParcel(parcel: Parcel): OrderDetails {
					return OrderDetails(
						if (parcel.readInt() == 0) null else parcel.readInt(),
						parcel.readString(),
						if (parcel.readInt() == 0) null else parcel.readDouble(),
						if (parcel.readInt() == 0) null else parcel.readDouble(),
						if (parcel.readInt() == 0) null else parcel.readDouble(),
						if (parcel.readInt() == 0) null else parcel.readDouble(),
						if (parcel.readInt() == 0) null else parcel.readDouble(),
						parcel.readString()
					)
				}

				override fun newArray(size: Int): Array<OrderDetails?> {
					return arrayOfNulls(size)
				}
			}
		}

		data class PaymentOptions(

			@field:SerializedName("allow_modes")
		val allowModes: List<AllowModes?>? = listOf(),

			@field:SerializedName("verify_upi_id")
		val verifyUpiId: Boolean? = false
		) : Parcelable{

			override fun describeContents() = 0

			/**
			 * Layout is the list flag, the element count, then a flag and fields for each element,
			 * and finally the verifyUpiId flag with 1 or 0. An empty list writes 1 then 0 and no
			 * elements, while a null list writes just 0.
			 */
			override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel){
				allowModes?.let {
					writeInt(1)
					writeInt(it.size)
					it.forEach {
						it?.let {
							writeInt(1)
							it.writeToParcel(parcel, flags)
						} ?: writeInt(0)
					}
				} ?: writeInt(0)
				verifyUpiId?.let {
					writeInt(1)
					// The Boolean is stored as an int, and the reader treats any nonzero value as
					// true.
					writeInt(if(it) 1 else 0)
				} ?: writeInt(0)
			}

			companion object CREATOR : Parcelable.Creator<PaymentOptions> {
				override fun createFromParcel(parcel: Parcel): PaymentOptions {
					return PaymentOptions(
						if (parcel.readInt() == 0) null else {
							// The count written before the elements sets the loop length and
							// presizes the ArrayList, and each pass reads one element flag before
							// the element itself.
							val size = parcel.readInt()
							ArrayList<AllowModes?>(size).apply {
								for (i in 0 until size){
									add(if (parcel.readInt() == 0) null else AllowModes.createFromParcel(parcel))
								}
							}
						},
						if (parcel.readInt() == 0) null else parcel.readInt() != 0
					)
				}

				override fun newArray(size: Int): Array<PaymentOptions?> {
					return arrayOfNulls(size)
				}
			}

			data class AllowModes(

				@field:SerializedName("mode")
			val mode: String? = "",

				@field:SerializedName("partner")
			val partner: String? = "",

				@field:SerializedName("payment_amount")
			val paymentAmount: Double? = 0.0,

				@field:SerializedName("surcharge_amount")
			val surchargeAmount: Double? = 0.0
			) : Parcelable{

				override fun describeContents() = 0

				/**
				 * Two strings come first, then the two flagged amounts, and createFromParcel reads
				 * them back in the same order.
				 */
				override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel){
					writeString(mode)
					writeString(partner)
					paymentAmount?.let {
						writeInt(1)
						writeDouble(it)
					} ?: writeInt(0)
					surchargeAmount?.let {
						writeInt(1)
						writeDouble(it)
					} ?: writeInt(0)
				}

				companion object CREATOR : Parcelable.Creator<AllowModes> {
					override fun createFromParcel(parcel: Parcel): AllowModes {
						return AllowModes(
							parcel.readString(),
							parcel.readString(),
							if (parcel.readInt() == 0) null else parcel.readDouble(),
							if (parcel.readInt() == 0) null else parcel.readDouble()
						)
					}

					override fun newArray(size: Int): Array<AllowModes?> {
						return arrayOfNulls(size)
					}
				}
			}
		}
	}
}
