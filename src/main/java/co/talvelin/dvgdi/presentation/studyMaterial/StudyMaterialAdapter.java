/*
 * Shows a list of study materials in a RecyclerView using two row kinds: test rows built from
 * RowQuizBinding and PDF rows built from RowPdfBinding. getItemViewType picks the row kind from
 * each material's type. onCreateViewHolder inflates the matching binding, and onBindViewHolder
 * passes the material at that position to the holder's bind. Test rows wire their button, row and
 * content area to static helpers that turn the material into a
 * StudyMaterialActionListener.onTestAction call. PDF rows build a local encrypted-file path under
 * the app's external files directory and report it through onPdfAction, together with whether that
 * file exists. Both holder kinds reach the shared list, selectedIds set and listener through the
 * outer adapter instance.
 */
package co.talvelin.dvgdi.presentation.studyMaterial;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.talvelin.app.R;
import co.talvelin.dvgdi.common.utils.AppLogger;
import co.talvelin.dvgdi.common.utils.UiUtils;
import co.talvelin.dvgdi.data.remote.model.StudyMaterialsDTO.Data.StudyMaterial;
import co.talvelin.dvgdi.data.remote.model.StudyMaterialsDTO.Data.StudyMaterial.TestAction;
import co.talvelin.dvgdi.databinding.RowPdfBinding;
import co.talvelin.dvgdi.databinding.RowQuizBinding;

import com.google.android.material.button.MaterialButton;

import java.io.File;
import java.util.HashSet;
import java.util.List;

import kotlin.text.StringsKt;

public final class StudyMaterialAdapter extends RecyclerView.Adapter {
    /**
     * Raw list whose elements are cast to StudyMaterial wherever they are read. It may be null, in
     * which case getItemCount reports zero rows.
     */
    public final List materials;
    /**
     * Only read for logging in TestViewHolder.bind, through getSelectedIds; nothing in this
     * adapter adds to it or removes from it.
     */
    public final HashSet selectedIds;
    /**
     * May be null. Every click helper checks it before calling, so a click on an adapter without a
     * listener does nothing.
     */
    public final StudyMaterialActionListener listener;

    /**
     * Handles study-material clicks (PDF open/download and test actions).
     */
    public interface StudyMaterialActionListener {
        /**
         * From this adapter, materialType is always "QUIZ". actionType is "result", "attempt" or
         * "resume", or the test action's name for a content-area click. testSeriesName and
         * scoreReferenceNumber arrive as "" when the material's value is null.
         */
        void onTestAction(
                String referenceNo,
                String actionType,
                String lang,
                String comboRefNo,
                String materialType,
                String duration,
                String testSeriesName,
                String scoreReferenceNumber,
                StudyMaterial material
        );

        /**
         * filePath is the material's remote document URL, isDownloaded says whether the local .enc
         * file existed when the click was handled, and localPath is that file's absolute path.
         */
        void onPdfAction(String filePath, boolean isDownloaded, String localPath);
    }

    /**
     * The view-type values returned by getItemViewType and switched on in onCreateViewHolder;
     * TYPE_TEST is also the fallback when the type is unknown.
     */
    private static final int TYPE_TEST = 0;
    private static final int TYPE_PDF = 1;

    /**
     * Creates a study-material adapter for mixed test and PDF rows.
     *
     * @param materials   list of study-material items
     * @param selectedIds set logged for each bound test row
     * @param listener    callback for test and PDF actions
     */
    public StudyMaterialAdapter(
            List materials,
            HashSet selectedIds,
            StudyMaterialActionListener listener
    ) {
        this.materials = materials;
        this.selectedIds = selectedIds;
        this.listener = listener;
    }

    /**
     * Static accessor that the inner holders use to reach the shared set.
     */
    public static final HashSet getSelectedIds(StudyMaterialAdapter adapter) {
        return adapter.selectedIds;
    }

    public final StudyMaterialActionListener getListener() {
        return listener;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so RecyclerView never asks for a view type or a bind at any
        // position.
        return materials != null ? materials.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Logs the same type value that the next line computes.
        AppLogger.INSTANCE.log("dajfkjadfd", materials != null && materials.get(position) != null ? ((StudyMaterial) materials.get(position)).getType() : null);
        // A null element or a null type gives null, which is shown as a test row. The match is
        // case-sensitive, so "notes" becomes a test row while "NOTES" becomes a PDF row.
        String type = materials != null && materials.get(position) != null ? ((StudyMaterial) materials.get(position)).getType() : null;
        if (type == null) {
            return TYPE_TEST;
        }

        // Notes and previous-year papers are shown as PDF rows, everything else as a test row
        return type.equals("NOTES") || type.equals("PY_PAPERS") ? TYPE_PDF : TYPE_TEST;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, fixed when onCreateViewHolder ran for this view type, decides which
        // bind receives the material.
        if (holder instanceof TestViewHolder) {
            StudyMaterial m1 = null;
            ((TestViewHolder) holder).bind(materials != null ? (StudyMaterial)materials.get(position) : m1);
        } else if (holder instanceof PdfViewHolder) {
            StudyMaterial m2 = null;
            ((PdfViewHolder) holder).bind(materials != null ? (StudyMaterial)materials.get(position) : m2);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_TEST:
                return new TestViewHolder(RowQuizBinding.inflate(inflater, parent, false));
            case TYPE_PDF:
                return new PdfViewHolder(RowPdfBinding.inflate(inflater, parent, false));
            default:
                // getItemViewType returns only the two constants, so this branch runs only if
                // another view type is passed in.
                throw new IllegalArgumentException("Invalid view type");
        }
    }

    public final class TestViewHolder extends RecyclerView.ViewHolder {
        public final RowQuizBinding binding;

        /**
         * Holds test-item UI and test-related click actions.
         */
        public TestViewHolder(RowQuizBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The six result, attempt and resume helpers differ only in the action string, and each
         * button helper sends the same arguments as its row helper. Reference number, language and
         * combo number go through String.valueOf, so a null value arrives as the text "null";
         * duration is passed as it is.
         */
        public static final void onResultButtonClick(StudyMaterialAdapter adapter, StudyMaterial material, View view) {
            StudyMaterialActionListener ls = adapter.getListener();
            if (ls != null) {
                ls.onTestAction(String.valueOf(material.getReferenceNumber()), "result", String.valueOf(material.getLanguage()), String.valueOf(material.getComboReferenceNumber()), "QUIZ", material.getDuration(), material.getTestSeriesName() == null ? "" : String.valueOf(material.getTestSeriesName()), material.getScoreReferenceNumber() == null ? "" : String.valueOf(material.getScoreReferenceNumber()), material);
            }

        }

        /**
         * Called when the whole row is tapped while the label is "results"; it sends the same call
         * as the button.
         */
        public static final void onResultItemClick(StudyMaterialAdapter adapter, StudyMaterial material, View view) {
            StudyMaterialActionListener ls = adapter.getListener();
            if (ls != null) {
                ls.onTestAction(String.valueOf(material.getReferenceNumber()), "result", String.valueOf(material.getLanguage()), String.valueOf(material.getComboReferenceNumber()), "QUIZ", material.getDuration(), material.getTestSeriesName() == null ? "" : String.valueOf(material.getTestSeriesName()), material.getScoreReferenceNumber() == null ? "" : String.valueOf(material.getScoreReferenceNumber()), material);
            }

        }

        /**
         * Wired when the label matches "attempt" with any letter case.
         */
        public static final void onAttemptButtonClick(StudyMaterialAdapter adapter, StudyMaterial material, View view) {
            StudyMaterialActionListener ls = adapter.getListener();
            if (ls != null) {
                ls.onTestAction(String.valueOf(material.getReferenceNumber()), "attempt", String.valueOf(material.getLanguage()), String.valueOf(material.getComboReferenceNumber()), "QUIZ", material.getDuration(), material.getTestSeriesName() == null ? "" : String.valueOf(material.getTestSeriesName()), material.getScoreReferenceNumber() == null ? "" : String.valueOf(material.getScoreReferenceNumber()), material);
            }

        }

        public static final void onAttemptItemClick(StudyMaterialAdapter adapter, StudyMaterial material, View view) {
            StudyMaterialActionListener ls = adapter.getListener();
            if (ls != null) {
                ls.onTestAction(String.valueOf(material.getReferenceNumber()), "attempt", String.valueOf(material.getLanguage()), String.valueOf(material.getComboReferenceNumber()), "QUIZ", material.getDuration(), material.getTestSeriesName() == null ? "" : String.valueOf(material.getTestSeriesName()), material.getScoreReferenceNumber() == null ? "" : String.valueOf(material.getScoreReferenceNumber()), material);
            }

        }

        /**
         * Wired when the label matches "resume"; the row and the button both send "resume".
         */
        public static final void onResumeButtonClick(StudyMaterialAdapter adapter, StudyMaterial material, View view) {
            StudyMaterialActionListener ls = adapter.getListener();
            if (ls != null) {
                ls.onTestAction(String.valueOf(material.getReferenceNumber()), "resume", String.valueOf(material.getLanguage()), String.valueOf(material.getComboReferenceNumber()), "QUIZ", material.getDuration(), material.getTestSeriesName() == null ? "" : String.valueOf(material.getTestSeriesName()), material.getScoreReferenceNumber() == null ? "" : String.valueOf(material.getScoreReferenceNumber()), material);
            }

        }

        public static final void onResumeItemClick(StudyMaterialAdapter adapter, StudyMaterial material, View view) {
            StudyMaterialActionListener ls = adapter.getListener();
            if (ls != null) {
                ls.onTestAction(String.valueOf(material.getReferenceNumber()), "resume", String.valueOf(material.getLanguage()), String.valueOf(material.getComboReferenceNumber()), "QUIZ", material.getDuration(), material.getTestSeriesName() == null ? "" : String.valueOf(material.getTestSeriesName()), material.getScoreReferenceNumber() == null ? "" : String.valueOf(material.getScoreReferenceNumber()), material);
            }

        }

        /**
         * Unlike the other helpers, this one takes the action type from the material's test action
         * name. When the material has no test action, String.valueOf turns the null into "null",
         * which is then sent as the action type.
         */
        public static final void onContentClick(StudyMaterialAdapter adapter, StudyMaterial material, View view) {
            StudyMaterialActionListener ls = adapter.getListener();
            if (ls != null) {
                TestAction testAction = material.getTestAction();
                ls.onTestAction(String.valueOf(material.getReferenceNumber()), String.valueOf(testAction != null ? testAction.getActionName() : null), String.valueOf(material.getLanguage()), String.valueOf(material.getComboReferenceNumber()), "QUIZ", material.getDuration(), material.getTestSeriesName() == null ? "" : String.valueOf(material.getTestSeriesName()), material.getScoreReferenceNumber() == null ? "" : String.valueOf(material.getScoreReferenceNumber()), material);
            }

        }

        /**
         * Recycled holders keep the visibility and listeners from earlier binds, so this method
         * resets each of them on every call: the locked layout is hidden, and the submit button
         * and divider3 are shown before the language check may hide the divider again.
         */
        public final void bind(StudyMaterial material) {
            RowQuizBinding b = this.binding;
            StudyMaterialAdapter adapter = StudyMaterialAdapter.this;
            b.titleText.setText(material.getTestSeriesName());
            b.pyqText.setText(b.getRoot().getContext().getString(R.string.format_question, String.valueOf(material.getTotalQuestions())));
            TextView marksView = b.marksText;
            Context context = b.getRoot().getContext();
            int formatMarks = R.string.format_marks;
            String totalMarks = material.getTotalMarks();
            // Marks are passed through UiUtils.formatNumber only when they are present; otherwise
            // null fills the format argument.
            marksView.setText(context.getString(formatMarks, totalMarks != null ? UiUtils.formatNumber(totalMarks) : null));
            b.timeText.setText(b.getRoot().getContext().getString(R.string.format_time, material.getDuration()));
            UiUtils.hide(b.lockedLayout);
            UiUtils.show(b.submitButton);
            UiUtils.show(b.divider3);
            TestAction testAction = material.getTestAction();
            // The action label sets both the button text and which click handlers are attached
            // below.
            String action = testAction != null ? testAction.getActionLabel() : null;
            AppLogger.INSTANCE.log("PrintAction", String.valueOf(action));
            AppLogger.INSTANCE.log("PrintTRefNo", String.valueOf(material.getReferenceNumber()));
            // Logs the adapter's shared set next to each row's reference number.
            AppLogger.INSTANCE.log("PrintOngoingT", String.valueOf(StudyMaterialAdapter.getSelectedIds(adapter)));
            AppLogger.INSTANCE.log("ComboRefNo", String.valueOf(material.getReferenceNumber()));
            AppLogger.INSTANCE.log("AdapterRefNo", String.valueOf(material.getReferenceNumber()) + material.getComboReferenceNumber());
            AppLogger.INSTANCE.log("OngoingTests", "OGTests");
            String language = material.getLanguage();
            // Each hash case checks equals again before acting. Exactly "ENGLISH" shows only
            // englishText, "BOTH" shows both labels, and "HINDI" shows only hindiText. Any other
            // value, including null or a different letter case, hides both labels and divider3.
            if (language != null) {
                switch(language.hashCode()) {
                    case -885774768:
                        if (language.equals("ENGLISH")) {
                            UiUtils.show(b.englishText);
                            UiUtils.hide(b.hindiText);
                        } else {
                            UiUtils.hide(b.englishText);
                            UiUtils.hide(b.hindiText);
                            UiUtils.hide(b.divider3);
                        }
                        break;
                    case 2044801:
                        if (language.equals("BOTH")) {
                            UiUtils.show(b.englishText);
                            UiUtils.show(b.hindiText);
                        } else {
                            UiUtils.hide(b.englishText);
                            UiUtils.hide(b.hindiText);
                            UiUtils.hide(b.divider3);
                        }
                        break;
                    case 68745394:
                        if (language.equals("HINDI")) {
                            UiUtils.hide(b.englishText);
                            UiUtils.show(b.hindiText);
                        } else {
                            UiUtils.hide(b.englishText);
                            UiUtils.hide(b.hindiText);
                            UiUtils.hide(b.divider3);
                        }
                        break;
                    default:
                        UiUtils.hide(b.englishText);
                        UiUtils.hide(b.hindiText);
                        UiUtils.hide(b.divider3);
                }
            } else {
                UiUtils.hide(b.englishText);
                UiUtils.hide(b.hindiText);
                UiUtils.hide(b.divider3);
            }

            // A null label leaves the button text empty.
            b.submitButton.setText(action);
            // Results use primary-coloured styling, while attempt and resume share the green
            // styling. Any other label sets no colours and clears the listeners on the button and
            // the row in this bind.
            if (StringsKt.equals("results", String.valueOf(action), true)) {
                MaterialButton button = b.submitButton;
                button.setBackground(ContextCompat.getDrawable(b.getRoot().getContext(), R.drawable.border_primary_1_radius_5_all));
                button.setTextColor(ContextCompat.getColor(b.getRoot().getContext(), R.color.colorPrimary));
                UiUtils.setClickListener(button, view -> onResultButtonClick(adapter, material, view));
                UiUtils.setClickListener(b.getRoot(), view -> onResultItemClick(adapter, material, view));
            } else if (StringsKt.equals("attempt", String.valueOf(action), true)) {
                MaterialButton button = b.submitButton;
                button.setBackground(ContextCompat.getDrawable(b.getRoot().getContext(), R.drawable.border_lucky_green_1_radius_5_all));
                button.setTextColor(ContextCompat.getColor(b.getRoot().getContext(), R.color.lucky_green));
                UiUtils.setClickListener(button, view -> onAttemptButtonClick(adapter, material, view));
                UiUtils.setClickListener(b.getRoot(), view -> onAttemptItemClick(adapter, material, view));
            } else if (StringsKt.equals("resume", String.valueOf(action), true)) {
                MaterialButton button = b.submitButton;
                button.setBackground(ContextCompat.getDrawable(b.getRoot().getContext(), R.drawable.border_lucky_green_1_radius_5_all));
                button.setTextColor(ContextCompat.getColor(b.getRoot().getContext(), R.color.lucky_green));
                UiUtils.setClickListener(button, view -> onResumeButtonClick(adapter, material, view));
                UiUtils.setClickListener(b.getRoot(), view -> onResumeItemClick(adapter, material, view));
            } else {
                // Clearing is needed because a recycled row would otherwise keep click handlers
                // that point at the material it showed before.
                b.submitButton.setOnClickListener(null);
                b.getRoot().setOnClickListener(null);
            }

            // The content area is wired on every bind, whatever the label, including labels that
            // cleared the button and row listeners.
            UiUtils.setClickListener(b.contentLayout, view -> onContentClick(adapter, material, view));
        }
    }

    public final class PdfViewHolder extends RecyclerView.ViewHolder {
        public final RowPdfBinding binding;

        /**
         * Holds PDF-item UI and download/open actions.
         */
        public PdfViewHolder(RowPdfBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The path is rebuilt when the click happens, so isDownloaded reflects the current state.
         * Example: with base "/ext/files" and display name "Unit1.pdf", the path becomes
         * "/ext/files/PDFs/Unit1.pdf.enc", which ".pdf" removal turns into
         * "/ext/files/PDFs/Unit1.enc". If getExternalFilesDir returns null, concatenation makes
         * the path start with "null/PDFs/".
         */
        public static final void onItemClick(PdfViewHolder holder, StudyMaterial material, StudyMaterialAdapter adapter, View view) {
            File externalFilesDir = holder.binding.getRoot().getContext().getExternalFilesDir(null);
            String basePath = externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null;
            // replace removes every ".pdf" in the whole path with case-sensitive matching, so a
            // name such as "Notes.PDF" stays as "Notes.PDF.enc".
            File file = new File(StringsKt.replace(basePath + "/PDFs/" + material.getDisplayName() + ".enc", ".pdf", "", false));
            StudyMaterialActionListener listener = adapter.getListener();
            if (listener != null) {
                listener.onPdfAction(material.getFilePathDocumentUrl(), file.exists(), file.getAbsolutePath());
            }
        }

        /**
         * existingFile is the file captured at bind time. The tap does nothing if that file
         * already exists by the time of the click; otherwise the path is rebuilt the same way
         * before the listener is called.
         */
        public static final void onDownloadClick(File existingFile, PdfViewHolder holder, StudyMaterial material, StudyMaterialAdapter adapter, View view) {
            // The rebuilt path matches the one captured at bind time, so isDownloaded is normally
            // false unless the file appears between this check and the rebuild.
            if (!existingFile.exists()) {
                File externalFilesDir = holder.binding.getRoot().getContext().getExternalFilesDir(null);
                String basePath = externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null;
                File file = new File(StringsKt.replace(basePath + "/PDFs/" + material.getDisplayName() + ".enc", ".pdf", "", false));
                StudyMaterialActionListener listener = adapter.getListener();
                if (listener != null) {
                    listener.onPdfAction(material.getFilePathDocumentUrl(), file.exists(), file.getAbsolutePath());
                }
            }

        }

        /**
         * A tap on the row is always reported. The download icon is active only when the encrypted
         * file is missing at bind time; otherwise its listener is cleared so that a recycled row
         * does not start a download for a file that is already saved.
         */
        public final void bind(StudyMaterial material) {
            RowPdfBinding v = this.binding;
            StudyMaterialAdapter adapter = StudyMaterialAdapter.this;
            PdfViewHolder holder = this;
            v.tvName.setText(material.getDisplayName());
            // The row callback captures this holder and this material, so the next bind replaces
            // it.
            UiUtils.setClickListener(v.getRoot(), view -> onItemClick(holder, material, adapter, view));
            File externalFilesDir = this.binding.getRoot().getContext().getExternalFilesDir(null);
            String basePath = externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null;
            // Encrypted local copy; any ".pdf" in the name is stripped from the path
            File file = new File(StringsKt.replace(basePath + "/PDFs/" + material.getDisplayName() + ".enc", ".pdf", "", false));
            // Logs the computed local path for each bound PDF row.
            AppLogger.INSTANCE.log("ADAPTER FILE PATH", file.getAbsolutePath());
            if (!file.exists()){
                // The captured File is the one checked again when the tap happens, in
                // onDownloadClick.
                UiUtils.setClickListener(v.ivDownload, view -> onDownloadClick(file, holder, material, adapter, view));
            } else {
                v.ivDownload.setOnClickListener(null);
            }
        }
    }
}
