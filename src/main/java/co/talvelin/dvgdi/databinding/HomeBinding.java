package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.airbnb.lottie.LottieAnimationView;
import com.github.islamkhsh.CardSliderIndicator;
import com.github.islamkhsh.CardSliderViewPager;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * A view binding class for the XML layout "fragment_home" which contains references to all the
 * View objects in the layout.
 *
 * This class implements the ViewBinding interface.
 */
public final class HomeBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The root ViewGroup of the layout.
   */
  public final ConstraintLayout root;

  /**
   * The View object with ID "btnInviteFriends".
   */
  public final MaterialButton btnInviteFriends;

  /**
   * The ExploreSectionBinding object for the "clBestSelling" included layout.
   */
  public final ExploreSectionBinding clBestSelling;

  /**
   * The View object with ID "clBooks".
   */
  public final ConstraintLayout clBooks;

  /**
   * The View object with ID "clSlider".
   */
  public final ConstraintLayout clSlider;

  /**
   * The ExploreSectionBinding object for the "clTestSeries" included layout.
   */
  public final ExploreSectionBinding clTestSeries;

  /**
   * The View object with ID "csViewPager".
   */
  public final CardSliderViewPager csViewPager;

  /**
   * The View object with ID "cvBooks".
   */
  public final MaterialCardView cvBooks;

  /**
   * The View object with ID "cvExplore".
   */
  public final MaterialCardView cvExplore;

  /**
   * The View object with ID "cvNotes".
   */
  public final MaterialCardView cvNotes;

  /**
   * The View object with ID "cvPapers".
   */
  public final MaterialCardView cvPapers;

  /**
   * The View object with ID "cvQuiz".
   */
  public final MaterialCardView cvQuiz;

  /**
   * The View object with ID "cvReferNEarn".
   */
  public final ConstraintLayout cvReferNEarn;

  /**
   * The View object with ID "horizontalSV".
   */
  public final HorizontalScrollView horizontalSV;

  /**
   * The View object with ID "indicator".
   */
  public final CardSliderIndicator indicator;

  /**
   * The View object with ID "ivArrow".
   */
  public final ImageView ivArrow;

  /**
   * The View object with ID "ivBooks".
   */
  public final ImageView ivBooks;

  /**
   * The View object with ID "ivNotes".
   */
  public final ImageView ivNotes;

  /**
   * The View object with ID "ivPapers".
   */
  public final ImageView ivPapers;

  /**
   * The View object with ID "ivQuiz".
   */
  public final ImageView ivQuiz;

  /**
   * The View object with ID "partyPopAnimation".
   */
  public final LottieAnimationView partyPopAnimation;

  /**
   * The View object with ID "shimmer".
   */
  public final LottieAnimationView shimmer;

  /**
   * The View object with ID "svMain".
   */
  public final ScrollView svMain;

  /**
   * The HomeHeaderBinding object for the "toolbar_" included layout.
   */
  public final HomeHeaderBinding toolbar;

  /**
   * The View object with ID "tvBDesc".
   */
  public final MaterialTextView tvBDesc;

  /**
   * The View object with ID "tvBooks".
   */
  public final MaterialTextView tvBooks;

  /**
   * The View object with ID "tvExplore".
   */
  public final MaterialTextView tvExplore;

  /**
   * The View object with ID "tvNDesc".
   */
  public final MaterialTextView tvNDesc;

  /**
   * The View object with ID "tvNTitle".
   */
  public final MaterialTextView tvNTitle;

  /**
   * The View object with ID "tvPDesc".
   */
  public final MaterialTextView tvPDesc;

  /**
   * The View object with ID "tvPTitle".
   */
  public final MaterialTextView tvPTitle;

  /**
   * The View object with ID "tvQDesc".
   */
  public final MaterialTextView tvQDesc;

  /**
   * The View object with ID "tvQTitle".
   */
  public final MaterialTextView tvQTitle;

  /**
   * The View object with ID "tvReferEarnCode".
   */
  public final MaterialTextView tvReferEarnCode;

  /**
   * The View object with ID "tvReferEarnDescription".
   */
  public final MaterialTextView tvReferEarnDescription;

  /**
   * The View object with ID "tvReferEarnTitle".
   */
  public final MaterialTextView tvReferEarnTitle;

  /**
   * The View object with ID "tvStudyMaterial".
   */
  public final MaterialTextView tvStudyMaterial;

  /**
   * The View object with ID "view".
   */
  public final View view;

  /**
   * The View object with ID "viewDownloads".
   */
  public final View viewDownloads;

  /**
   * Constructor for the HomeBinding class.
   *
   * @param root The root ViewGroup of the layout.
   * @param btnInviteFriends The MaterialButton object for the "btnInviteFriends" Button.
   * @param clBestSelling The ExploreSectionBinding object for the "clBestSelling" included layout.
   * @param clBooks The ConstraintLayout object for the "clBooks" ConstraintLayout.
   * @param clSlider The ConstraintLayout object for the "clSlider" ConstraintLayout.
   * @param clTestSeries The ExploreSectionBinding object for the "clTestSeries" included layout.
   * @param csViewPager The CardSliderViewPager object for the "csViewPager" CardSliderViewPager.
   * @param cvBooks The MaterialCardView object for the "cvBooks" MaterialCardView.
   * @param cvExplore The MaterialCardView object for the "cvExplore" MaterialCardView.
   * @param cvNotes The MaterialCardView object for the "cvNotes" MaterialCardView.
   * @param cvPapers The MaterialCardView object for the "cvPapers" MaterialCardView.
   * @param cvQuiz The MaterialCardView object for the "cvQuiz" MaterialCardView.
   * @param cvReferNEarn The ConstraintLayout object for the "cvReferNEarn" ConstraintLayout.
   * @param horizontalSV The HorizontalScrollView object for the "horizontalSV" HorizontalScrollView.
   * @param indicator The CardSliderIndicator object for the "indicator" CardSliderIndicator.
   * @param ivArrow The ImageView object for the "ivArrow" ImageView.
   * @param ivBooks The ImageView object for the "ivBooks" ImageView.
   * @param ivNotes The ImageView object for the "ivNotes" ImageView.
   * @param ivPapers The ImageView object for the "ivPapers" ImageView.
   * @param ivQuiz The ImageView object for the "ivQuiz" ImageView.
   * @param partyPopAnimation The LottieAnimationView object for the "partyPopAnimation" LottieAnimationView.
   * @param shimmer The LottieAnimationView object for the "shimmer" LottieAnimationView.
   * @param svMain The ScrollView object for the "svMain" ScrollView.
   * @param toolbar The HomeHeaderBinding object for the "toolbar_" included layout.
   * @param tvBDesc The MaterialTextView object for the "tvBDesc" MaterialTextView.
   * @param tvBooks The MaterialTextView object for the "tvBooks" MaterialTextView.
   * @param tvExplore The MaterialTextView object for the "tvExplore" MaterialTextView.
   * @param tvNDesc The MaterialTextView object for the "tvNDesc" MaterialTextView.
   * @param tvNTitle The MaterialTextView object for the "tvNTitle" MaterialTextView.
   * @param tvPDesc The MaterialTextView object for the "tvPDesc" MaterialTextView.
   * @param tvPTitle The MaterialTextView object for the "tvPTitle" MaterialTextView.
   * @param tvQDesc The MaterialTextView object for the "tvQDesc" MaterialTextView.
   * @param tvQTitle The MaterialTextView object for the "tvQTitle" MaterialTextView.
   * @param tvReferEarnCode The MaterialTextView object for the "tvReferEarnCode" MaterialTextView.
   * @param tvReferEarnDescription The MaterialTextView object for the "tvReferEarnDescription" MaterialTextView.
   * @param tvReferEarnTitle The MaterialTextView object for the "tvReferEarnTitle" MaterialTextView.
   * @param tvStudyMaterial The MaterialTextView object for the "tvStudyMaterial" MaterialTextView.
   * @param view The View object for the "view" View.
   * @param viewDownloads The View object for the "viewDownloads" View.
   */
  public HomeBinding(ConstraintLayout root, MaterialButton btnInviteFriends,
      ExploreSectionBinding clBestSelling, ConstraintLayout clBooks, ConstraintLayout clSlider,
      ExploreSectionBinding clTestSeries, CardSliderViewPager csViewPager,
      MaterialCardView cvBooks, MaterialCardView cvExplore, MaterialCardView cvNotes,
      MaterialCardView cvPapers, MaterialCardView cvQuiz, ConstraintLayout cvReferNEarn,
      HorizontalScrollView horizontalSV, CardSliderIndicator indicator, ImageView ivArrow,
      ImageView ivBooks, ImageView ivNotes, ImageView ivPapers, ImageView ivQuiz,
      LottieAnimationView partyPopAnimation, LottieAnimationView shimmer,
      ScrollView svMain, HomeHeaderBinding toolbar, MaterialTextView tvBDesc,
      MaterialTextView tvBooks, MaterialTextView tvExplore, MaterialTextView tvNDesc,
      MaterialTextView tvNTitle, MaterialTextView tvPDesc, MaterialTextView tvPTitle,
      MaterialTextView tvQDesc, MaterialTextView tvQTitle, MaterialTextView tvReferEarnCode,
      MaterialTextView tvReferEarnDescription, MaterialTextView tvReferEarnTitle,
      MaterialTextView tvStudyMaterial, View view, View viewDownloads) {
    // The constructor checks nothing; only bind guarantees that every field is non-null. Code
    // building a binding directly must supply all views itself.
    this.root = root;
    this.btnInviteFriends = btnInviteFriends;
    this.clBestSelling = clBestSelling;
    this.clBooks = clBooks;
    this.clSlider = clSlider;
    this.clTestSeries = clTestSeries;
    this.csViewPager = csViewPager;
    this.cvBooks = cvBooks;
    this.cvExplore = cvExplore;
    this.cvNotes = cvNotes;
    this.cvPapers = cvPapers;
    this.cvQuiz = cvQuiz;
    this.cvReferNEarn = cvReferNEarn;
    this.horizontalSV = horizontalSV;
    this.indicator = indicator;
    this.ivArrow = ivArrow;
    this.ivBooks = ivBooks;
    this.ivNotes = ivNotes;
    this.ivPapers = ivPapers;
    this.ivQuiz = ivQuiz;
    this.partyPopAnimation = partyPopAnimation;
    this.shimmer = shimmer;
    this.svMain = svMain;
    this.toolbar = toolbar;
    this.tvBDesc = tvBDesc;
    this.tvBooks = tvBooks;
    this.tvExplore = tvExplore;
    this.tvNDesc = tvNDesc;
    this.tvNTitle = tvNTitle;
    this.tvPDesc = tvPDesc;
    this.tvPTitle = tvPTitle;
    this.tvQDesc = tvQDesc;
    this.tvQTitle = tvQTitle;
    this.tvReferEarnCode = tvReferEarnCode;
    this.tvReferEarnDescription = tvReferEarnDescription;
    this.tvReferEarnTitle = tvReferEarnTitle;
    this.tvStudyMaterial = tvStudyMaterial;
    this.view = view;
    this.viewDownloads = viewDownloads;
  }

  /**
   * Binds the views of the given root view to a new HomeBinding.
   *
   * @param rootView The root view of the inflated layout.
   *
   * @return The HomeBinding holding the found views.
   */
  public static HomeBinding bind(View rootView) {
    // This method assumes that the root element is <ConstraintLayout>.
    int id = R.id.btnInviteFriends;
    // Each step stores the ID in id before its lookup. When a lookup returns null, the chain falls
    // through to the throw below with id still holding that view's ID. Lookups run in this order
    // and stop at the first null, so only the first missing view is reported even when several are
    // absent.
    MaterialButton btnInviteFriends = ViewBindings.findChildViewById(rootView, id);
    if (btnInviteFriends != null) { id = R.id.clBestSelling;
      View clBestSellingView = ViewBindings.findChildViewById(rootView, id);
      // clBestSelling is an included layout, so the located view is passed to
      // ExploreSectionBinding.bind before any later lookup runs. Whatever that call throws
      // therefore surfaces ahead of a missing view further down this chain.
      if (clBestSellingView != null) { ExploreSectionBinding clBestSelling = ExploreSectionBinding.bind(clBestSellingView); id = R.id.clBooks;
        ConstraintLayout clBooks = ViewBindings.findChildViewById(rootView, id);
        if (clBooks != null) { id = R.id.clSlider;
          ConstraintLayout clSlider = ViewBindings.findChildViewById(rootView, id);
          if (clSlider != null) { id = R.id.clTestSeries;
            View clTestSeriesView = ViewBindings.findChildViewById(rootView, id);
            // This uses the same binding type as clBestSelling, but is built from the separate
            // view found under clTestSeries. The same ordering rule applies: its bind runs before
            // csViewPager and the rest are looked up.
            if (clTestSeriesView != null) { ExploreSectionBinding clTestSeries = ExploreSectionBinding.bind(clTestSeriesView); id = R.id.csViewPager;
              CardSliderViewPager csViewPager = ViewBindings.findChildViewById(rootView, id);
              if (csViewPager != null) { id = R.id.cvBooks;
                MaterialCardView cvBooks = ViewBindings.findChildViewById(rootView, id);
                if (cvBooks != null) { id = R.id.cvExplore;
                  MaterialCardView cvExplore = ViewBindings.findChildViewById(rootView, id);
                  if (cvExplore != null) { id = R.id.cvNotes;
                    MaterialCardView cvNotes = ViewBindings.findChildViewById(rootView, id);
                    if (cvNotes != null) { id = R.id.cvPapers;
                      MaterialCardView cvPapers = ViewBindings.findChildViewById(rootView, id);
                      if (cvPapers != null) { id = R.id.cvQuiz;
                        MaterialCardView cvQuiz = ViewBindings.findChildViewById(rootView, id);
                        if (cvQuiz != null) { id = R.id.cvReferNEarn;
                          ConstraintLayout cvReferNEarn = ViewBindings.findChildViewById(rootView, id);
                          if (cvReferNEarn != null) { id = R.id.horizontalSV;
                            HorizontalScrollView horizontalSV = ViewBindings.findChildViewById(rootView, id);
                            if (horizontalSV != null) { id = R.id.indicator;
                              CardSliderIndicator indicator = ViewBindings.findChildViewById(rootView, id);
                              if (indicator != null) { id = R.id.ivArrow;
                                ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
                                if (ivArrow != null) { id = R.id.ivBooks;
                                  ImageView ivBooks = ViewBindings.findChildViewById(rootView, id);
                                  if (ivBooks != null) { id = R.id.ivNotes;
                                    ImageView ivNotes = ViewBindings.findChildViewById(rootView, id);
                                    if (ivNotes != null) { id = R.id.ivPapers;
                                      ImageView ivPapers = ViewBindings.findChildViewById(rootView, id);
                                      if (ivPapers != null) { id = R.id.ivQuiz;
                                        ImageView ivQuiz = ViewBindings.findChildViewById(rootView, id);
                                        if (ivQuiz != null) { id = R.id.partyPopAnimation;
                                          LottieAnimationView partyPopAnimation = ViewBindings.findChildViewById(rootView, id);
                                          if (partyPopAnimation != null) { id = R.id.shimmer;
                                            LottieAnimationView shimmer = ViewBindings.findChildViewById(rootView, id);
                                            if (shimmer != null) { id = R.id.svMain;
                                              ScrollView svMain = ViewBindings.findChildViewById(rootView, id);
                                              // The layout ID is toolbar_ while the field and
                                              // parameter are named toolbar. Renaming the ID in
                                              // the layout means changing R.id.toolbar_ here, not
                                              // the field.
                                              if (svMain != null) { id = R.id.toolbar_;
                                                View toolbarView = ViewBindings.findChildViewById(rootView, id);
                                                // HomeHeaderBinding.bind runs before the remaining
                                                // text views are checked, so a failure inside the
                                                // header is raised first.
                                                if (toolbarView != null) { HomeHeaderBinding toolbar = HomeHeaderBinding.bind(toolbarView); id = R.id.tvBDesc;
                                                  MaterialTextView tvBDesc = ViewBindings.findChildViewById(rootView, id);
                                                  if (tvBDesc != null) { id = R.id.tvBooks;
                                                    MaterialTextView tvBooks = ViewBindings.findChildViewById(rootView, id);
                                                    if (tvBooks != null) { id = R.id.tvExplore;
                                                      MaterialTextView tvExplore = ViewBindings.findChildViewById(rootView, id);
                                                      if (tvExplore != null) { id = R.id.tvNDesc;
                                                        MaterialTextView tvNDesc = ViewBindings.findChildViewById(rootView, id);
                                                        if (tvNDesc != null) { id = R.id.tvNTitle;
                                                          MaterialTextView tvNTitle = ViewBindings.findChildViewById(rootView, id);
                                                          if (tvNTitle != null) { id = R.id.tvPDesc;
                                                            MaterialTextView tvPDesc = ViewBindings.findChildViewById(rootView, id);
                                                            if (tvPDesc != null) { id = R.id.tvPTitle;
                                                              MaterialTextView tvPTitle = ViewBindings.findChildViewById(rootView, id);
                                                              if (tvPTitle != null) { id = R.id.tvQDesc;
                                                                MaterialTextView tvQDesc = ViewBindings.findChildViewById(rootView, id);
                                                                if (tvQDesc != null) { id = R.id.tvQTitle;
                                                                  MaterialTextView tvQTitle = ViewBindings.findChildViewById(rootView, id);
                                                                  if (tvQTitle != null) { id = R.id.tvReferEarnCode;
                                                                    MaterialTextView tvReferEarnCode = ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvReferEarnCode != null) { id = R.id.tvReferEarnDescription;
                                                                      MaterialTextView tvReferEarnDescription = ViewBindings.findChildViewById(rootView, id);
                                                                      if (tvReferEarnDescription != null) { id = R.id.tvReferEarnTitle;
                                                                        MaterialTextView tvReferEarnTitle = ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvReferEarnTitle != null) { id = R.id.tvStudyMaterial;
                                                                          MaterialTextView tvStudyMaterial = ViewBindings.findChildViewById(rootView, id);
                                                                          if (tvStudyMaterial != null) { id = R.id.view;
                                                                            View view = ViewBindings.findChildViewById(rootView, id);
                                                                            if (view != null) { id = R.id.viewDownloads;
                                                                              View viewDownloads = ViewBindings.findChildViewById(rootView, id);
                                                                              if (viewDownloads != null) {
      // rootView is cast only after every child was found. A layout root that is not a
      // ConstraintLayout raises ClassCastException here rather than the missing-view error.
      return new HomeBinding((ConstraintLayout) rootView, btnInviteFriends,
              clBestSelling, clBooks,
              clSlider, clTestSeries,
              csViewPager, cvBooks, cvExplore, cvNotes, cvPapers, cvQuiz, cvReferNEarn, horizontalSV,
              indicator, ivArrow, ivBooks, ivNotes, ivPapers, ivQuiz, partyPopAnimation, shimmer, svMain,
              toolbar, tvBDesc, tvBooks, tvExplore,
              tvNDesc, tvNTitle, tvPDesc, tvPTitle, tvQDesc, tvQTitle, tvReferEarnCode,
              tvReferEarnDescription, tvReferEarnTitle, tvStudyMaterial, view, viewDownloads);
                                                                              }
                                                                            }
                                                                          }
                                                                        }
                                                                      }
                                                                    }
                                                                  }
                                                                }
                                                              }
                                                            }
                                                          }
                                                        }
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // This is reached only when some lookup returned null. getResourceName turns the numeric id
    // into its full resource name, so the message names the view, for example a name ending in
    // id/tvQTitle when that view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is thrown instead of returning null, so bind never hands back a binding with an
    // absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates a new instance of the HomeBinding class.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   *
   * @return The inflated HomeBinding object.
   */
  public static HomeBinding inflate(LayoutInflater inflater) {
    // With no parent, nothing generates LayoutParams for the layout root, and the view stays
    // unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of the HomeBinding class.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   * @param root The parent ViewGroup of the layout.
   * @param attachToParent Whether to attach the view to its parent.
   *
   * @return The inflated HomeBinding object.
   */
  public static HomeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToParent) {
    // attachToRoot is false, so root only supplies LayoutParams for the layout's root attributes.
    // The returned view is then the inflated layout, not the parent, and bind receives the right
    // root.
    View view = inflater.inflate(R.layout.fragment_home, root, false);
    if (attachToParent) {
      // root must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      root.addView(view);
    }
    // A layout file lacking any required ID fails here, at inflation time, rather than later on
    // first use of a field.
    return bind(view);
  }

  /**
   * Gets the root ViewGroup of the layout.
   *
   * @return The root ViewGroup.
   */
  @Override
  public ConstraintLayout getRoot() {
    // When built by bind or inflate, this is the inflated layout's own root view.
    return root;
  }
}
