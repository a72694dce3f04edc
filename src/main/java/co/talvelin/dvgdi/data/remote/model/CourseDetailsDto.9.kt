package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * JSON wrapper whose "data" object may be absent. Its parcel form is a presence flag, then the
 * nested Data if the flag is 1.
 */
data class CourseDetailsDto(
	@SerializedName("data")
	private val data: CourseDetailsDto.Data?=null
):BaseDTO(), Parcelable {


	override fun writeToParcel(dest: Parcel, flags: Int) {
		// Parcel has no null marker for objects, so 0 or 1 is written first. Creator reads this
		// flag before it calls Data.CREATOR.
		if (data == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			data.writeToParcel(dest, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<CourseDetailsDto> = Creator()

	}

	class Creator : Parcelable.Creator<CourseDetailsDto> {
		override fun createFromParcel(parcel: Parcel): CourseDetailsDto {
			// Read in the same order writeToParcel wrote: the flag first, then the Data body only
			// when the flag is nonzero.
			return CourseDetailsDto(
				if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel)

			)

		}

		override fun newArray(size: Int): Array<CourseDetailsDto?> {
			return arrayOfNulls(size)
		}
	}


	/**
	 * Parcel layout is positional. The order in writeToParcel must match the argument order in
	 * Creator.createFromParcel exactly, or every later field reads shifted values.
	 */
	data class Data(
		@SerializedName("color_code")
		private val colorCode:String?=null,
		@SerializedName("category_reference_number")
		private val categoryReferenceNumber: String?=null,
		@SerializedName("course_reference_number")
		private val courseReferenceNumber : String?=null,
		@SerializedName("created_at")
		private val createdAt:String?=null,


		@SerializedName("id")
		private val id: Int?=null,
		@SerializedName("status")
		private val status: String?=null,
		@SerializedName("updated_at")
		private val updatedAt: String?=null,

			@SerializedName("short_description")
		private val shortDescription: String?=null,


		) : Parcelable {


		override fun describeContents(): Int {
			return 0
		}

		/**
		 * writeString accepts null and readString returns it, so string fields need no flag. Only
		 * the Int below does.
		 */
		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeString(colorCode)
			dest.writeString(categoryReferenceNumber)
			dest.writeString(courseReferenceNumber)

			dest.writeString(createdAt)

			// writeInt cannot carry null, so a 0/1 flag comes before the value. For id = 7 this
			// writes 1, 7. For null it writes only 0.
			if (id == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(id)
			}
			dest.writeString(status)
			dest.writeString(updatedAt)

			dest.writeString(shortDescription)

		}

		companion object {

			@JvmField
			val CREATOR: Parcelable.Creator<Data> = Creator()

		}

		class Creator : Parcelable.Creator<Data> {
			override fun createFromParcel(parcel: Parcel): Data {
				// Passes every argument, so the "" or null defaults never apply here. A null that
				// was written comes back as null.
				return Data(
					parcel.readString(),

					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					if (parcel.readInt() == 0) null else parcel.readInt(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString()
				)
			}

			override fun newArray(size: Int): Array<Data?> {
				return arrayOfNulls(size)
			}
		}


		/**
		 * Each list is written as a presence flag, then its size, then a flag before each element.
		 * For book = [b, null] the stream is 1, 2, 1, <b's fields>, 0.
		 */
		data class ProductCombo(
			@SerializedName("book")
		private val book: List<Book?>?=null,
			@SerializedName("test_series")
			private val testSeries: List<TestSeries?>?=null

			) : Parcelable {


			override fun describeContents(): Int {
				return 0
			}

			override fun writeToParcel(dest: Parcel, flags: Int) {
				if (book == null) {
					dest.writeInt(0)
				} else {
					dest.writeInt(1)
					dest.writeInt(book.size)
					// Null elements are kept as null and still take one slot. After a round trip
					// the list has the same size and keeps its null positions.
					book.forEach {
						if (it == null) {
							dest.writeInt(0)
						} else {
							dest.writeInt(1)
							it.writeToParcel(dest, flags)
						}
					}
				}
				if (testSeries == null) {
					dest.writeInt(0)
				} else {
					dest.writeInt(1)
					dest.writeInt(testSeries.size)
					testSeries.forEach {
						if (it == null) {
							dest.writeInt(0)
						} else {
							dest.writeInt(1)
							it.writeToParcel(dest, flags)
						}
					}
				}
			}

			companion object {

				@JvmField
				val CREATOR: Parcelable.Creator<ProductCombo> = Creator()

			}

			class Creator : Parcelable.Creator<ProductCombo> {
				override fun createFromParcel(parcel: Parcel): ProductCombo {
					// The book list is read fully before the testSeries list, matching the write
					// order. A wrong size or flag here shifts every read that follows.
					return ProductCombo(
						if (parcel.readInt() == 0) null else
							parcel.readInt().let { size ->
							ArrayList<CourseDetailsDto.Data.ProductCombo.Book?>(
							size
						).apply {
							// Each element reads its own flag first, so an element written as 0
							// takes no further values from the parcel.
							repeat(size) {
								add(if (parcel.readInt() == 0) null else CourseDetailsDto.Data.ProductCombo.Book.CREATOR.createFromParcel(parcel))
							}
						}
							},
						if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
							ArrayList<CourseDetailsDto.Data.ProductCombo.TestSeries?>(
							size
						).apply {
							repeat(size) {
								add(if (parcel.readInt() == 0) null else CourseDetailsDto.Data.ProductCombo.TestSeries.CREATOR.createFromParcel(parcel))
							}
						}
						}
					)
				}

				override fun newArray(size: Int): Array<ProductCombo?> {
					return arrayOfNulls(size)
				}
			}


			/**
			 * Book has the same fields and the same parcel layout as this class. A field added to
			 * one must be written and read in the same place in both, or the two will no longer
			 * match.
			 */
			data class TestSeries(
				@SerializedName("category_reference_number")
				val categoryReferenceNumber: String? = "",
				@SerializedName("combo_name")
				val comboName: String? = "",
				@SerializedName("course_reference_number")
				val courseReferenceNumber: String? = "",
				@SerializedName("created_at")
				val createdAt: String? = "",
				@SerializedName("entity_details")
				val entityDetails: List<EntityDetail?>? = emptyList(),
				@SerializedName("total_effective_price")
				val entityEffectivePrice: String? = "",
				@SerializedName("entity_original_price")
				val entityOriginalPrice: String? = "",
				@SerializedName("entity_reference_number")
				val entityReferenceNumber: String? = "",
				@SerializedName("entity_type")
				val entityType: String? = "",
				@SerializedName("id")
				val id: Int? = 0,
				@SerializedName("status")
				val status: String? = "",
				@SerializedName("total_original_price")
				val totalOriginalPrice: String? = "",
				@SerializedName("updated_at")
				val updatedAt: String? = "",
				@SerializedName("tag")
				val tag: String? = "",
				@SerializedName("combo_short_name")
				val comboShortName: String? = "",

				@SerializedName("short_description")
				val shortDescription: String? = "",

				@SerializedName("color_code")
				val colorCode: String? = "",

				@SerializedName("combo_image")
				val comboImage: String? = "",
				@SerializedName("subscription_type")
				val subscriptionType:String?=""
			) : Parcelable {

				/**
				 * There are 19 values in fixed order, with entityDetails and id in positions 5 and
				 * 10. This order must match TestSeries.Creator.
				 */
				override fun writeToParcel(dest: Parcel, flags: Int) {
					dest.writeString(categoryReferenceNumber)
					dest.writeString(comboName)
					dest.writeString(courseReferenceNumber)
					dest.writeString(createdAt)
					// Same list encoding as ProductCombo. For entityDetails = [e, null] with
					// e.entityDetailsId = 5 the stream is 1, 2, 1, chapterName, 1, 5,
					// entityReferenceNumber, 0.
					if (entityDetails == null) {
						dest.writeInt(0)
					} else {
						dest.writeInt(1)
						dest.writeInt(entityDetails.size)
						entityDetails.forEach {
							if (it == null) {
								dest.writeInt(0)
							} else {
								dest.writeInt(1)
								it.writeToParcel(dest, flags)
							}
						}
					}
					dest.writeString(entityEffectivePrice)
					dest.writeString(entityOriginalPrice)
					dest.writeString(entityReferenceNumber)
					dest.writeString(entityType)
					// id defaults to 0 from JSON but can still be null, so it keeps the presence
					// flag.
					if (id == null) {
						dest.writeInt(0)
					} else {
						dest.writeInt(1)
						dest.writeInt(id)
					}
					dest.writeString(status)
					dest.writeString(totalOriginalPrice)
					dest.writeString(updatedAt)
					dest.writeString(tag)
					dest.writeString(comboShortName)
					dest.writeString(shortDescription)
					dest.writeString(colorCode)
					dest.writeString(comboImage)
					dest.writeString(subscriptionType)
				}

				override fun describeContents(): Int {
					return 0
				}

				companion object {

					@JvmField
					val CREATOR: Parcelable.Creator<TestSeries> = Creator()

				}

				class Creator : Parcelable.Creator<TestSeries> {
					override fun createFromParcel(parcel: Parcel): TestSeries {
						// Argument order mirrors writeToParcel. The flagged list comes fifth and
						// the flagged id tenth.
						return TestSeries(
							parcel.readString(),
							parcel.readString(),
							parcel.readString(),
							parcel.readString(),
							if (parcel.readInt() == 0) null
							else parcel.readInt().let { size ->
								ArrayList<EntityDetail?>(
								size
							).apply {
								repeat(size) {
									add(if (parcel.readInt() == 0) null else EntityDetail.CREATOR.createFromParcel(parcel))
								}
							}
							},
							parcel.readString(),
							parcel.readString(),
							parcel.readString(),
							parcel.readString(),
							if (parcel.readInt() == 0) null else parcel.readInt(),
							parcel.readString(),
							parcel.readString(),
							parcel.readString(),
							parcel.readString(),
							parcel.readString(),
							parcel.readString(),
							parcel.readString(),
							parcel.readString(),
							parcel.readString()
						)
					}

					override fun newArray(size: Int): Array<TestSeries?> {
						return arrayOfNulls(size)
					}
				}


			}

			data class EntityDetail(
				@SerializedName("chapter_name")
				val chapterName: String? = "",
				@SerializedName("id")
				val entityDetailsId: Int? = 0,
				@SerializedName("entity_reference_number")
				val entityReferenceNumber: String? = ""

			) : Parcelable {
				/**
				 * Reads chapterName, then the flagged id, then entityReferenceNumber, the same
				 * order writeToParcel uses. The Creator below calls this constructor.
				 */
				constructor(parcel: Parcel) : this(
					parcel.readString(),
					if (parcel.readInt() == 0) null else parcel.readInt(),
					parcel.readString()
				) {

				}

				override fun describeContents(): Int {
					return 0
				}

				/**
				 * Also written inline inside the TestSeries and Book parcels, after their
				 * per-element flag. A change in layout here changes those streams too.
				 */
				override fun writeToParcel(dest: Parcel, flags: Int) {
					dest.writeString(chapterName)
					if (entityDetailsId == null) {
						dest.writeInt(0)
					} else {
						dest.writeInt(1)
						dest.writeInt(entityDetailsId)
					}
					dest.writeString(entityReferenceNumber)
				}

				companion object {

					@JvmField
					val CREATOR = Creator()

				}

				class Creator : Parcelable.Creator<EntityDetail> {
					override fun createFromParcel(parcel: Parcel): EntityDetail {
						return EntityDetail(parcel)
					}

					override fun newArray(size: Int): Array<EntityDetail?> {
						return arrayOfNulls(size)
					}
				}


			}

			data class Book( @SerializedName("category_reference_number")
							 val categoryReferenceNumber: String? = "",
							 @SerializedName("combo_name")
							 val comboName: String? = "",
							 @SerializedName("course_reference_number")
							 val courseReferenceNumber: String? = "",
							 @SerializedName("created_at")
							 val createdAt: String? = "",
							 @SerializedName("entity_details")
							 val entityDetails: List<EntityDetail?>? = emptyList(),
							 @SerializedName("total_effective_price")
							 val entityEffectivePrice: String? = "",
							 @SerializedName("entity_original_price")
							 val entityOriginalPrice: String? = "",
							 @SerializedName("entity_reference_number")
							 val entityReferenceNumber: String? = "",
							 @SerializedName("entity_type")
							 val entityType: String? = "",
							 @SerializedName("id")
							 val id: Int? = 0,
							 @SerializedName("status")
							 val status: String? = "",
							 @SerializedName("total_original_price")
							 val totalOriginalPrice: String? = "",
							 @SerializedName("updated_at")
							 val updatedAt: String? = "",
							 @SerializedName("tag")
							 val tag: String? = "",
							 @SerializedName("combo_short_name")
							 val comboShortName: String? = "",

							 @SerializedName("short_description")
							 val shortDescription: String? = "",

							 @SerializedName("color_code")
							 val colorCode: String? = "",

							 @SerializedName("combo_image")
							 val comboImage: String? = "",
							 @SerializedName("subscription_type")
							 val subscriptionType:String?="") : Parcelable {


				override fun describeContents(): Int {
					return 0
				}

				// Must stay in step with Book.Creator: four strings, the flagged entityDetails
				// list, four strings, the flagged id, then nine strings.
				override fun writeToParcel(dest: Parcel, flags: Int) {
					dest.writeString(categoryReferenceNumber)
					dest.writeString(comboName)
					dest.writeString(courseReferenceNumber)
					dest.writeString(createdAt)
					if (entityDetails == null) {
						dest.writeInt(0)
					} else {
						dest.writeInt(1)
						dest.writeInt(entityDetails.size)
						entityDetails.forEach {
							if (it == null) {
								dest.writeInt(0)
							} else {
								dest.writeInt(1)
								it.writeToParcel(dest, flags)
							}
						}
					}
					dest.writeString(entityEffectivePrice)
					dest.writeString(entityOriginalPrice)
					dest.writeString(entityReferenceNumber)
					dest.writeString(entityType)
					if (id == null) {
						dest.writeInt(0)
					} else {
						dest.writeInt(1)
						dest.writeInt(id)
					}
					dest.writeString(status)
					dest.writeString(totalOriginalPrice)
					dest.writeString(updatedAt)
					dest.writeString(tag)
					dest.writeString(comboShortName)
					dest.writeString(shortDescription)
					dest.writeString(colorCode)
					dest.writeString(comboImage)
					dest.writeString(subscriptionType)
				}

				companion object {

					@JvmField
					val CREATOR = Creator()

				}

				class Creator : Parcelable.Creator<Book> {
					override fun createFromParcel(parcel: Parcel): Book {
						// Arguments follow the write order exactly. Default values are not used
						// because every argument is given.
						return Book(
							parcel.readString(),
							parcel.readString(),
							parcel.readString(),
							parcel.readString(),
							if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
								ArrayList<CourseDetailsDto.Data.ProductCombo.EntityDetail?>(
								size
							).apply {
								repeat(size) {
									add(if (parcel.readInt() == 0) null else CourseDetailsDto.Data.ProductCombo.EntityDetail.CREATOR.createFromParcel(parcel))
								}
							}
							},
							parcel.readString(),
							parcel.readString(),
							parcel.readString(),
							parcel.readString(),
							if (parcel.readInt() == 0) null else parcel.readInt(),
							parcel.readString(),
							parcel.readString(),
							parcel.readString(),
							parcel.readString(),
							parcel.readString(),
							parcel.readString(),
							parcel.readString(),
							parcel.readString(),
							parcel.readString()
						)
					}

					override fun newArray(size: Int): Array<Book?> {
						return arrayOfNulls(size)
					}
				}


			}

		}


	}
}
