/*
 * Models a JSON response that holds a list of study materials, whose fields Gson fills from the
 * SerializedName keys, and lets each nested level be written to and rebuilt from an Android
 * Parcel. Data writes a presence flag and an item count, then each StudyMaterial in turn. Each
 * StudyMaterial writes its 24 strings, then a presence flag, then its TestAction. A Parcel stores
 * values by position, not by name, so every createFromParcel must read the same values in the same
 * order that the matching writeToParcel wrote them.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StudyMaterialsDTO(

	@SerializedName("data")
	val data: Data? = null
) : BaseDTO(),Parcelable {
	data class Data(

		@SerializedName("list")
		val list: List<StudyMaterial>? = emptyList()
	):Parcelable {
		/**
		 * One material or test series entry. Every field is nullable, and any field a caller
		 * leaves out takes its default, which for most fields is an empty string rather than null.
		 */
		data class StudyMaterial(

			@SerializedName("id")
			val id: String? = "",

			@SerializedName("category_reference_number")
			val categoryReferenceNumber: String? = "",

			@SerializedName("sub_category_reference_number")
			val subCategoryReferenceNumber: String? = "",

			@SerializedName("study_material_type")
			val type: String? = "",

			@SerializedName("file_path")
			val filePath: String? = "",

			@SerializedName("parent_category_name")
			val parentCategoryName: String? = "",

			@SerializedName("category_name")
			val categoryName: String? = "",

			@SerializedName("test_series_name")
			val testSeriesName: String? = "",

			@SerializedName("file_path_document_url")
			val filePathDocumentUrl: String? = null,

			@SerializedName("display_name")
			val displayName: String? = null,

			@SerializedName("test_series_reference_number")
			val referenceNumber: String? = "",

			@SerializedName("description")
			val description: String? = "",

			@SerializedName("test_series_image")
			val image: String? = "",

			@SerializedName("test_series_demo_video")
			val demoVideo: String? = "",

			@SerializedName("test_series_demo_document")
			val demoDocument: String? = "",

			@SerializedName("test_instructions")
			val instructions: String? = "",

			@SerializedName("test_language")
			val language: String? = "",

			@SerializedName("test_duration")
			val duration: String? = "",

			@SerializedName("total_questions")
			val totalQuestions: String? = "",

			@SerializedName("total_marks")
			val totalMarks: String? = "",

			@SerializedName("question_type")
			val questionType: String? = "",

			@SerializedName("test_type")
			val testType: String? = "",

			@SerializedName("combo_reference_number")
			val comboReferenceNumber: String? = "",

			@SerializedName("score_reference_number")
			val scoreReferenceNumber: String? = "",

			@SerializedName("test_action")
			val testAction: TestAction? = TestAction()
		) : Parcelable {
			// Action name and label. Parcelled as two strings with no flag of their own, because
			// the enclosing StudyMaterial writes the null flag before them.
			data class TestAction(

				@SerializedName("action_name")
				val actionName: String? = "",

				@SerializedName("action_label")
				val actionLabel: String? = ""
			):Parcelable {
				override fun describeContents(): Int {
					return 0
				}

				override fun writeToParcel(parcel: Parcel, flags: Int) {
					parcel.writeString(actionName)
					parcel.writeString(actionLabel)
				}

				companion object CREATOR : Parcelable.Creator<TestAction> {
					/**
					 * Reads actionName first and actionLabel second, matching the order in
					 * writeToParcel.
					 */
					override fun createFromParcel(parcel: Parcel): TestAction {
						return TestAction(
							parcel.readString(),
							parcel.readString())
					}

					override fun newArray(size: Int): Array<TestAction?> {
						return arrayOfNulls(size)
					}
				}
			}

			override fun describeContents(): Int {
				return 0
			}

			// Strings are written in constructor parameter order so that createFromParcel can pass
			// them positionally. Adding, removing or reordering a field needs the same change in
			// both methods, or every later value shifts into the wrong field.
			override fun writeToParcel(parcel: Parcel, flags: Int) {
				parcel.writeString(id)
				parcel.writeString(categoryReferenceNumber)
				parcel.writeString(subCategoryReferenceNumber)
				parcel.writeString(type)
				parcel.writeString(filePath)
				parcel.writeString(parentCategoryName)
				parcel.writeString(categoryName)
				parcel.writeString(testSeriesName)
				parcel.writeString(filePathDocumentUrl)
				parcel.writeString(displayName)
				parcel.writeString(referenceNumber)
				parcel.writeString(description)
				parcel.writeString(image)
				parcel.writeString(demoVideo)
				parcel.writeString(demoDocument)
				parcel.writeString(instructions)
				parcel.writeString(language)
				parcel.writeString(duration)
				parcel.writeString(totalQuestions)
				parcel.writeString(totalMarks)
				parcel.writeString(questionType)
				parcel.writeString(testType)
				parcel.writeString(comboReferenceNumber)
				parcel.writeString(scoreReferenceNumber)
				// writeString keeps null strings as they are, but a nested Parcelable needs a
				// marker: 0 means null, and 1 means the two TestAction strings follow.
				if (testAction == null){
					parcel.writeInt(0)
				}else{
					parcel.writeInt(1)
					testAction.writeToParcel(parcel, flags)
				}
			}

			companion object CREATOR : Parcelable.Creator<StudyMaterial> {
				override fun createFromParcel(parcel: Parcel): StudyMaterial {
					// The 24 readString calls map one to one onto the first 24 constructor
					// parameters. The final readInt then consumes the flag written after
					// scoreReferenceNumber.
					return StudyMaterial(
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						if (parcel.readInt() == 0){
							null
						}else{
							TestAction.createFromParcel(parcel)
						}
						)
				}

				override fun newArray(size: Int): Array<StudyMaterial?> {
					return arrayOfNulls(size)
				}
			}
		}

		override fun describeContents(): Int {
			return 0
		}

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			// A null list writes only 0. Otherwise it writes 1, the size, then each item, so a
			// two-item list gives 1, 2, item, item.
			if (list == null){
				parcel.writeInt(0)
			}else{
				parcel.writeInt(1)
				parcel.writeInt(list.size)
				list.forEach {
					it.writeToParcel(parcel,flags)
				}
			}
		}

		companion object CREATOR : Parcelable.Creator<Data> {
			override fun createFromParcel(parcel: Parcel): Data {
				return Data(
					if (parcel.readInt() == 0){
						null
					}else{
						// A null list comes back as null and an empty list as an empty ArrayList,
						// because the flag and the count are separate values.
						ArrayList<StudyMaterial>().apply {
							// The count read here is the size written in writeToParcel, and each
							// StudyMaterial.createFromParcel consumes exactly the values its own
							// writeToParcel wrote.
							repeat(parcel.readInt()){
								add(StudyMaterial.createFromParcel(parcel))
							}
						}
					}
				)
			}

			override fun newArray(size: Int): Array<Data?> {
				return arrayOfNulls(size)
			}
		}
	}
}
