/*
 * Lists answered questions for review. Each row shows the question number, a comprehension image,
 * the question text, the answer options and the explanation. The language field picks between the
 * English and Hindi versions, compared to English case-insensitively, so any other value or null
 * selects Hindi. HTML is rendered through renderHtml with images fetched by GlideImageGetter, and
 * the comprehension URL goes to the injected imageLoader with its view and progress bar.
 * setQuestions replaces the whole list, while replaceQuestion swaps one entry and redraws only
 * that row.
 */
package co.talvelin.dvgdi.presentation.product.test_series;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.talvelin.app.R;
import co.talvelin.dvgdi.common.helpers.GlideImageGetter;
import co.talvelin.dvgdi.common.utils.ViewUtils2;
import co.talvelin.dvgdi.data.remote.model.ScoreDetailsDto;
import co.talvelin.dvgdi.databinding.QuestionRowBinding;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

public final class QuestionAdapter2 extends RecyclerView.Adapter<QuestionAdapter2.QuestionViewHolder> {
 public final Context context;
 public List questions;
 public String language;
 /**
  * Called with the comprehension URL, its text view and the row's progress bar; an empty string is
  * passed when no URL applies.
  */
 public final Function3 imageLoader;

 public QuestionAdapter2(Context context, List questions, String language, Function3 imageLoader) {
  super();
  this.context = context;
  this.questions = questions;
  this.language = language;
  this.imageLoader = imageLoader;
 }

 /**
  * Null HTML renders as empty text, and the parsed result is trimmed of surrounding whitespace
  * before display.
  */
 private void renderHtml(String htmlText, MaterialTextView textView) {
  String html = (htmlText != null) ? htmlText : "";
  textView.setText(StringsKt.trim(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY, new GlideImageGetter(textView, context), null)));
 }

 @Override
 public int getItemCount() {
  List questions = this.questions;
  return questions != null ? questions.size() : 0;
 }

 @Override
 public void onBindViewHolder(QuestionAdapter2.QuestionViewHolder holder, int position) {
  List questions = this.questions;
  holder.bind(questions != null ? (ScoreDetailsDto.Data.TestSeriesSection.SectionQuestion) questions.get(position) : null);
 }

 @Override
 public QuestionAdapter2.QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
  QuestionRowBinding binding = QuestionRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
  return new QuestionAdapter2.QuestionViewHolder(binding);
 }

 /**
  * A language change reaches other rows only when they are next bound, because only this position
  * is refreshed.
  */
 public final void replaceQuestion(int position, ScoreDetailsDto.Data.TestSeriesSection.SectionQuestion question, String language) {
  this.language = language;
  // The list must be an ArrayList for this cast because it is updated in place; a null list skips
  // the update, but the row is still refreshed.
  ArrayList questions = (ArrayList) this.questions;
  if (questions != null) {
   questions.set(position, question);
  }

  this.notifyItemChanged(position);
 }

 public final void setQuestions(List questions) {
  this.questions = questions;
  this.notifyDataSetChanged();
 }

 public final class QuestionViewHolder extends RecyclerView.ViewHolder {
  public final QuestionRowBinding binding;

  public QuestionViewHolder(QuestionRowBinding binding) {
   super(binding.getRoot());
   this.binding = binding;
  }

  public final void bind(ScoreDetailsDto.Data.TestSeriesSection.SectionQuestion question) {
   // The progress bar is made visible before the image loader is called for this row.
   ViewUtils2.show(this.binding.progressBar);
   ScoreDetailsDto.Data.TestSeriesSection.SectionQuestion.Question english = question != null ? question.getEnglish() : null;
   ScoreDetailsDto.Data.TestSeriesSection.SectionQuestion.Question hindi = question != null ? question.getHindi() : null;

   // The Hindi comprehension is used unless English is selected and has question text
   String comprehensionUrl = "";
   String englishQuestionText = english != null ? english.getQuestionText() : null;
   // For example, language "english" with empty English question text falls through to the Hindi
   // URL.
   if (StringsKt.equals(language, "English", true) && englishQuestionText != null && englishQuestionText.length() != 0) {
    if (english != null && english.getComprehensionUrl() != null) {
     comprehensionUrl = english.getComprehensionUrl();
    }
   } else if (hindi != null && hindi.getComprehensionUrl() != null) {
    comprehensionUrl = hindi.getComprehensionUrl();
   }
   imageLoader.invoke(comprehensionUrl, this.binding.tvComprehension, this.binding.progressBar);

   this.binding.tvQuestionNumber.setText(this.binding.getRoot().getContext().getString(R.string.format_question_number, this.getBindingAdapterPosition() + 1));
   // There is no fallback here: with English selected, missing English text renders as empty even
   // when Hindi text exists.
   if (StringsKt.equals(language, "English", true)) {
    renderHtml(english != null ? english.getQuestionText() : null, this.binding.tvQuestion);
   } else {
    renderHtml(hindi != null ? hindi.getQuestionText() : null, this.binding.tvQuestion);
   }

   List<ScoreDetailsDto.Data.TestSeriesSection.SectionQuestion.QuestionOption> options;
   if (StringsKt.equals(language, "English", true)) {
    options = english != null ? english.getQuestionOptions() : null;
   } else {
    options = hindi != null ? hindi.getQuestionOptions() : null;
   }
   // Options follow the selected language, and the correct option and the user's choice are passed
   // to a new ScoreOptionAdapter built on every bind.
   this.binding.rvOptions.setAdapter(new ScoreOptionAdapter(context, options, question != null ? question.getSolutionAnswerOption() : null, question != null ? question.getUserOptedOption() : null));

   // The English solution is shown when present, otherwise the Hindi one
   String englishSolution = english != null ? english.getSolution() : null;
   String solution;
   // This choice ignores the language field, so a Hindi reader sees the English solution whenever
   // it is non-empty.
   if (englishSolution != null && englishSolution.length() != 0) {
    solution = englishSolution;
   } else {
    solution = hindi != null ? hindi.getSolution() : null;
   }
   renderHtml(solution, this.binding.tvExplanation);
   ViewUtils2.show(this.binding.clExplanation);
  }
 }
}
