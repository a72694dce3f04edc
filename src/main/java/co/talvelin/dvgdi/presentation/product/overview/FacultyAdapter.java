/*
 * RecyclerView adapter that shows CourseDetailsDto faculty entries, each as a photo, name and
 * subjects row from RowFacultyBinding. A null list is treated as empty. A null entry binds null
 * text and a null image URL, with the teacher placeholder drawable passed either way.
 */
package co.talvelin.dvgdi.presentation.product.overview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.talvelin.app.R;
import co.talvelin.dvgdi.common.utils.ViewUtils2;
import co.talvelin.dvgdi.data.remote.model.CourseDetailsDto;
import co.talvelin.dvgdi.databinding.RowFacultyBinding;

import java.util.List;

public final class FacultyAdapter extends RecyclerView.Adapter {
  /**
   * The constructor stores this reference as given, so getItemCount and bindFaculty read the
   * caller's list directly.
   */
  public final List<CourseDetailsDto.Data.FacultyDetail> faculty;

  public FacultyAdapter(List<CourseDetailsDto.Data.FacultyDetail> faculty) {
    super();
    this.faculty = faculty;
  }

  @Override
  public FacultyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToParent is false because RecyclerView attaches the row view itself.
    RowFacultyBinding binding = RowFacultyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return new FacultyViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindFaculty((FacultyViewHolder) holder, position);
  }

  public void bindFaculty(FacultyViewHolder holder, int position) {
    // The position is always below getItemCount, so get(position) is within the list.
    holder.bind(faculty != null ? faculty.get(position) : null);
  }

  @Override
  public int getItemCount() {
    return faculty != null ? faculty.size() : 0;
  }

  public final class FacultyViewHolder extends RecyclerView.ViewHolder {
    public final RowFacultyBinding binding;

    public FacultyViewHolder(RowFacultyBinding itemView) {
      super(itemView.getRoot());
      binding = itemView;
    }

    public final void bind(CourseDetailsDto.Data.FacultyDetail facultyItem) {
      // The photo, name and subject are all set on every bind, so a recycled row shows no values
      // left over from its previous entry.
      ViewUtils2.loadImage(
              binding.photo,
              facultyItem != null ? facultyItem.getProfileImage() : null,
              R.drawable.placeholder_teacher);

      binding.name.setText(facultyItem != null ? facultyItem.getName() : null);
      binding.subject.setText(facultyItem != null ? facultyItem.getSubjectsTaught() : null);
    }
  }
}
