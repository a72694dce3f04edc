/*
 * A Gson-mapped response that wraps one optional test series section `Data` and can travel between
 * Android components as a Parcelable. Each nullable non-string field goes into the Parcel behind
 * an int presence flag: 0 means null, and 1 is followed by the value. Each `Parcel` constructor
 * must read fields in exactly the order its `writeToParcel` writes them, or every later field is
 * misread. Section questions inside `Data` are written through their own `writeToParcel` and
 * rebuilt through their Parcelable creator.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class TestSeriesSectionDTO(
    @SerializedName("data")
    val `data`: Data? = null
) : BaseDTO(), Parcelable {
  /**
   * Reads the presence flag written by `writeToParcel`, and reads the nested `Data` only when the
   * flag is nonzero.
   */
  constructor(parcel: Parcel) : this(
      parcel.readInt().let { if (it == 0) null else Data.createFromParcel(parcel) }) {
  }

  /**
   * The flag goes first so that the reader knows whether `Data` bytes follow.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (data == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      data.writeToParcel(parcel, flags)
    }
  }

  /**
   * Returns 0 because no field holds a file descriptor.
   */
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Android finds this `CREATOR` by name to rebuild instances from a Parcel.
   */
  companion object CREATOR : Parcelable.Creator<TestSeriesSectionDTO> {
    override fun createFromParcel(parcel: Parcel): TestSeriesSectionDTO {
      return TestSeriesSectionDTO(parcel)
    }

    override fun newArray(size: Int): Array<TestSeriesSectionDTO?> {
      return arrayOfNulls(size)
    }
  }

  /**
   * The last two fields are mutable and non-null, so they are stored in the Parcel without a
   * presence flag.
   */
  data class Data(
      @SerializedName("created_at")
      val createdAt: String? = "",
      @SerializedName("id")
      val id: Int? = 0,
      @SerializedName("marks")
      val marks: String? = "",
      @SerializedName("negative_marks")
      val negativeMarks: String? = "",
      @SerializedName("no_of_questions")
      val noOfQuestions: Int? = 0,
      @SerializedName("section_description")
      val sectionDescription: String? = "",
      @SerializedName("section_name")
      val sectionName: String? = "",
      @SerializedName("section_questions")
      val sectionQuestions: List<TestQuestionsDto.Data.TestSeriesSection.SectionQuestion?>? = emptyList(),
      @SerializedName("section_reference_number")
      val sectionReferenceNumber: String? = "",
      @SerializedName("status")
      val status: String? = "",
      @SerializedName("test_series_reference_number")
      val testSeriesReferenceNumber: String? = "",
      @SerializedName("updated_at")
      val updatedAt: String? = "",
      @SerializedName("duration")
      val sectionDuration: Int? = 0,
      var timeTakenForSection : Long = 0,
      var lastQuestionPosition : Int = 0
  ) : Parcelable {
    /**
     * This mirrors `writeToParcel` field by field. Strings use `readString`, which restores null
     * directly. A null `id` was written as the single int 0, and an `id` of 5 as 1 followed by 5.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else
          ArrayList<TestQuestionsDto.Data.TestSeriesSection.SectionQuestion?>().apply {
            // The element count comes before the elements, and each element then carries its own
            // null flag.
            repeat(parcel.readInt()) {
            // Rebuilds a non-null question through the `SectionQuestion` Parcelable creator.
            add(parcel.readInt().let { if (it == 0) null else parcelableCreator<TestQuestionsDto.Data.TestSeriesSection.SectionQuestion>().createFromParcel(parcel) })
          } } },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
      parcel.readLong(),
      parcel.readInt()

    ) {
    }

    /**
     * Any change to the write order here must be copied into the `Parcel` constructor above.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(createdAt)
      if (id == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeInt(id)
      }
      parcel.writeString(marks)
      parcel.writeString(negativeMarks)
      if (noOfQuestions == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeInt(noOfQuestions)
      }
      parcel.writeString(sectionDescription)
      parcel.writeString(sectionName)
      // For example, a list of a question followed by a null is written as 1, 2, 1, then the
      // question's fields, then 0.
      if (sectionQuestions == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeInt(sectionQuestions.size)
        for (section in sectionQuestions) {
          if (section == null) {
            parcel.writeInt(0)
          } else {
            parcel.writeInt(1)
            section.writeToParcel(parcel, flags)
          }
        }
      }
      parcel.writeString(sectionReferenceNumber)
      parcel.writeString(status)
      parcel.writeString(testSeriesReferenceNumber)
      parcel.writeString(updatedAt)
      if (sectionDuration == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeInt(sectionDuration)
      }
      // These are non-null primitives, so they are written directly with no flag.
      parcel.writeLong(timeTakenForSection)
      parcel.writeInt(lastQuestionPosition)
    }

    override fun describeContents(): Int {
      return 0
    }

    /**
     * Lets `Data` be rebuilt on its own; `TestSeriesSectionDTO`'s own `Parcel` constructor also
     * calls this `createFromParcel`.
     */
    companion object CREATOR : Parcelable.Creator<Data> {
      override fun createFromParcel(parcel: Parcel): Data {
        return Data(parcel)
      }

      override fun newArray(size: Int): Array<Data?> {
        return arrayOfNulls(size)
      }
    }
  }
}
