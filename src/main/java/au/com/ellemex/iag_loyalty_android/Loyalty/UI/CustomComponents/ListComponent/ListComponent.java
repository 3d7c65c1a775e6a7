/*
 * Builds a vertical list inside this constraint layout: an optional upper-case title, an optional
 * description, then one row per text. Each row is a nested ConstraintLayout holding a clickable
 * TextView. The style setters only record a value and set a matching flag. InitializetextViewes
 * stores the content and calls init, which creates every view at once, so styles must be set
 * before that call. Each new view is chained below the last child added, or to the layout's top
 * when it is the first. A row whose related URL is non-null is underlined and colored. Tapping a
 * row submits its analytics metadata when present and opens its URL, if it has one, in a browser
 * chooser.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.ListComponent;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.TaskDetails.AnalyticsTracking;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.BaseCustomComponent;
import au.com.ellemex.iag_loyalty_android.R;

import java.util.ArrayList;
import java.util.List;

public class ListComponent extends BaseCustomComponent {

    /**
     * Every row TextView created, in the order they were added.
     */
    List<TextView> listOftextViewesStored;
    /**
     * Number of rows that init builds from textViewTexts; it must not exceed the size of that
     * list.
     */
    private int number = 0;
    private ConstraintLayout rootLayout;
    private List<String> textViewTexts;
    private String title;
    private String description;
    private float textViewTextSize;
    private Typeface textViewTextTypeface;
    private int textViewTextColor;
    private float titleTextSize;
    private int titleTextColor;
    private Typeface titleTextTypeface;
    private float descriptionTextSize;
    private int descriptionTextColor;
    private Typeface descriptionTextTypeface;
    /**
     * Parallel to textViewTexts: entry k is the link for text k, or null for a plain row. It needs
     * at least as many entries as textViewTexts.
     */
    private List<String> relatedURL;
    /**
     * Each is...Provided flag records that a setter supplied a value, which then overrides the
     * built-in default when the views are created.
     */
    boolean isTitleColorProvided = false;
    boolean isTitleSizeProvided = false;
    boolean isTitleTypefaceProvided = false;
    boolean isDescriptionColorProvided = false;
    boolean isDescriptionSizeProvided = false;
    boolean isDescriptionTypefaceProvided = false;
    boolean istextViewTextColorProvided = false;
    boolean istextViewTextSizeProvided = false;
    boolean istextViewTextTypefaceProvided = false;
    boolean isRadioButton = false;
    /**
     * One entry per row, allocated all false by InitializetextViewes.
     */
    boolean[] textViewesClicked;

    AssetManager am;

    Typeface graphikRegularTypeface;

    Typeface helvetica;
    String url;
    /**
     * Reset for each row by AddSingletextView from relatedURL, and read only while that row is
     * being built.
     */
    boolean isListURL = false;

    public interface ontextViewesChangedListener {
        public void textViewesState(boolean[] textViewesClicked, String textViewText);
    }

    private ontextViewesChangedListener callBackFunction;

    public ListComponent(Context context) {
        super(context);
        listOftextViewesStored = new ArrayList<>();
    }

    public ListComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        listOftextViewesStored = new ArrayList<>();
    }

    /**
     * Call once, after any style setters. init appends views to the layout, so a second call would
     * stack another list below the first. The titleTextSize given here is ignored if
     * setTitleTextSize ran first. The description size is always stored and flagged as provided,
     * so it wins over AddDescription's default of 15. metaData goes to the base class, and the
     * click handler later reads it by row position.
     */
    public void InitializetextViewes(int number, List<String> textViewTexts, String title, String description, float titleTextSize, float descriptionTextSize, List<String> relatedURL, List<AnalyticsTracking> metaData) {
        this.number = number;
        this.textViewTexts = textViewTexts;
        this.title = title;
        if (!isTitleSizeProvided) {
            this.titleTextSize = titleTextSize;
        }
        this.relatedURL = relatedURL;
        super.setMetaData(metaData);
        this.description = description;
        this.descriptionTextSize = descriptionTextSize;
        isDescriptionSizeProvided = true;
        this.textViewesClicked = new boolean[number];
        init();
    }

    public void settextViewTextColors(int color) {
        this.textViewTextColor = color;
        istextViewTextColorProvided = true;
    }


    public void setTitleTextColor(int color) {
        this.titleTextColor = color;
        isTitleColorProvided = true;
    }

    public void setTitleTextSize(float size) {
        this.titleTextSize = size;
        isTitleSizeProvided = true;
    }

    public void settextViewTextSize(float size) {
        this.textViewTextSize = size;
        istextViewTextSizeProvided = true;
    }

    public void setTitleTextTypeface(Typeface typeface) {
        this.titleTextTypeface = typeface;
        isTitleTypefaceProvided = true;
    }

    public void settextViewTextTypeface(Typeface typeface) {
        this.textViewTextTypeface = typeface;
        istextViewTextTypefaceProvided = true;
    }

    public void setOntextViewesChangedListener(ontextViewesChangedListener callBackFunction) {
        this.callBackFunction = callBackFunction;
    }

    public void settextViewTextColors(List<Integer> colors) {

    }

    public boolean[] gettextViewesClicked() {
        return textViewesClicked;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns false if any step throws. The exception is dropped, and init does not check the
     * result, so a failed row can leave an empty wrapper in the layout.
     */
    private boolean AddSingletextView(ConstraintLayout layout, View view, Context context, String text) {
        boolean isSuccessful = true;
        try {
            // A width of 0, with left and right connected to the parent, makes the wrapper span
            // the full width.
            final ConstraintLayout clayout = new ConstraintLayout(context);
            clayout.setId(View.generateViewId());
            clayout.setLayoutParams(new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT));
            layout.addView(clayout);

            ConstraintSet constraints = new ConstraintSet();
            constraints.clone(layout);
            // The first view has nothing above it, so it hangs 18 below the parent's top instead
            // of a sibling's bottom.
            if (view == layout) {
                constraints.connect(clayout.getId(), ConstraintSet.TOP, view.getId(), ConstraintSet.TOP, 18);
            } else {
                constraints.connect(clayout.getId(), ConstraintSet.TOP, view.getId(), ConstraintSet.BOTTOM, 0);
            }
            constraints.connect(clayout.getId(), ConstraintSet.LEFT, layout.getId(), ConstraintSet.LEFT, 0);
            constraints.connect(clayout.getId(), ConstraintSet.RIGHT, layout.getId(), ConstraintSet.RIGHT, 0);
            constraints.applyTo(layout);

            TextView textView = new TextView(context);
            textView.setText(text);

            // The URL is looked up by text, so with duplicate texts every copy takes the URL and
            // styling of the first match.
            int index = textViewTexts.indexOf(text);

            if (this.relatedURL.get(index) != null) {
                isListURL = true;
            }else{
                isListURL = false;
            }

            if (isListURL) {
                String content = textView.getText().toString();
                SpannableString spannableString = new SpannableString(content);
                // The first two characters are not underlined. A text shorter than two characters
                // makes setSpan throw, which ends this method with false after the wrapper has
                // already been added.
                spannableString.setSpan(new UnderlineSpan(), 2, content.length(), 0);
                textView.setText(spannableString);
                textView.setTextColor(getResources().getColor(R.color.nrmaBlue));
            } else {
                textView.setTextColor(getResources().getColor(R.color.text_gray));
            }
            textView.setTypeface(graphikRegularTypeface);
            textView.setClickable(true);
            textView.setTextSize(14);
            textView.setLineSpacing(0, 1.5f);
            textView.setId(View.generateViewId());

            // Caller-supplied styles are applied after the defaults, so they take precedence.
            if (istextViewTextColorProvided) {
                textView.setTextColor(this.textViewTextColor);
            }
            if (istextViewTextSizeProvided) {
                textView.setTextSize(this.textViewTextSize);
            }
            if (istextViewTextTypefaceProvided) {
                textView.setTypeface(this.textViewTextTypeface);
            }


            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConstraintLayout parentLayout = (ConstraintLayout) v.getParent();
                    // diff is the number of non-row children (title and/or description), as long
                    // as every text became a row. Example: a title, a description and 3 texts give
                    // 5 children and diff 2, so the third row's wrapper at index 4 maps to
                    // position 2.
                    int diff = layout.getChildCount() - textViewTexts.size();
                    int position = layout.indexOfChild(parentLayout) - diff;
                    String url = relatedURL.get(position);
                    // Analytics are submitted before the browser opens, and also for rows that
                    // have no URL.
                    if (getMetaData(position) != null) {
                        submitAnalytics(position);
                    }
                    if (url != null) {
                        Intent web;
                        web = new Intent(Intent.ACTION_VIEW);
                        web.setData(Uri.parse(url));
                        // The chooser asks the user to pick a browser each time; its title comes
                        // from a string resource.
                        Intent chooser = Intent.createChooser(web, getResources().getText(R.string.webview_webbrowser_chooser).toString());
                        getContext().startActivity(chooser);
                    }

                }
            });

            textView.setLayoutParams(new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT));
            clayout.addView(textView);

            constraints = new ConstraintSet();
            constraints.clone(clayout);
            // Margins of 20 on all four sides pad the text inside its row wrapper.
            constraints.connect(textView.getId(), ConstraintSet.TOP, clayout.getId(), ConstraintSet.TOP, 20);
            constraints.connect(textView.getId(), ConstraintSet.LEFT, clayout.getId(), ConstraintSet.LEFT, 20);
            constraints.connect(textView.getId(), ConstraintSet.RIGHT, clayout.getId(), ConstraintSet.RIGHT, 20);
            constraints.connect(textView.getId(), ConstraintSet.BOTTOM, clayout.getId(), ConstraintSet.BOTTOM, 20);
            constraints.applyTo(clayout);
            listOftextViewesStored.add(textView);
        } catch (Exception ex) {
            isSuccessful = false;
        }
        return isSuccessful;

    }

    /**
     * The fonts are loaded first because the Add methods read them. count is number plus one each
     * for a title and a description. Each pass chooses what to add from the current child count,
     * so the layout must have no children before the first call. Trace with a title, a description
     * and number 2: count is 4, pass 0 adds the title, pass 1 the description, and passes 2 and 3
     * add texts 0 and 1 (index i - 2).
     */
    private void init() {

        am = this.getContext().getAssets();
        graphikRegularTypeface = Typeface.createFromAsset(am, "fonts/GraphikRegularWeb.ttf");
        helvetica = Typeface.createFromAsset(am, "fonts/Helvetica.ttf");

        rootLayout = this;
        int count = number;
        if (title != null) {
            count = number + 1;
        }
        if (description != null) {
            count = count + 1;
        }
        for (int i = 0; i < count; i++) {
            int childCount = rootLayout.getChildCount();
            // With a title, child 0 is always the title and child 1 is the description when one
            // exists. Later passes add rows below the last child, with i offset by the header
            // views already placed.
            if (title != null) {
                if (childCount == 0) {
                    AddTitle(rootLayout, title.toUpperCase(), rootLayout, this.getContext());
                } else if (childCount == 1) {
                    if (description != null) {
                        View viewToAddBelow = rootLayout.getChildAt(0);
                        AddDescription(rootLayout, description, viewToAddBelow, this.getContext());
                    } else {
                        View viewToAddBelow = rootLayout.getChildAt(0);
                        AddSingletextView(rootLayout, viewToAddBelow, this.getContext(), textViewTexts.get(i - 1));
                    }
                } else if (childCount > 1) {
                    View viewToAddBelow = rootLayout.getChildAt(childCount - 1);
                    AddSingletextView(rootLayout, viewToAddBelow, this.getContext(), textViewTexts.get(description != null ? i - 2 : i - 1));
                }
            } else {
                if (description != null) {
                    if (childCount == 0) {
                        AddDescription(rootLayout, description, rootLayout, this.getContext());
                    } else if (childCount >= 1) {
                        View viewToAddBelow = rootLayout.getChildAt(childCount - 1);
                        AddSingletextView(rootLayout, viewToAddBelow, this.getContext(), textViewTexts.get(i - 1));
                    }
                } else {
                    // With no title and no description, pass i maps straight to text i, and only
                    // the first row anchors to the layout's top.
                    if (childCount == 0) {
                        AddSingletextView(rootLayout, rootLayout, this.getContext(), textViewTexts.get(i));
                    } else if (childCount >= 1) {
                        View viewToAddBelow = rootLayout.getChildAt(childCount - 1);
                        AddSingletextView(rootLayout, viewToAddBelow, this.getContext(), textViewTexts.get(i));
                    }
                }
            }
        }
    }

    /**
     * Returns false if a step throws. The text size is set three times: first descriptionTextSize,
     * then 15, then descriptionTextSize again when the flag is set, which InitializetextViewes
     * always does.
     */
    private boolean AddDescription(ConstraintLayout layout, String message, View viewToAddBelow, Context context) {

        boolean isSuccessful = false;
        try {

            TextView textView = new TextView(context);
            textView.setText(message);
            textView.setTextSize(this.descriptionTextSize);
            textView.setTypeface(helvetica);
            textView.setTextSize(15);
            textView.setTextColor(getResources().getColor(R.color.text_gray));
            if (isDescriptionColorProvided) {
                textView.setTextColor(this.descriptionTextColor);
            }
            if (isDescriptionSizeProvided) {
                textView.setTextSize(this.descriptionTextSize);
            }
            if (isDescriptionTypefaceProvided) {
                textView.setTypeface(this.descriptionTextTypeface);
            }
            textView.setId(View.generateViewId());
            textView.setLayoutParams(new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT));
            layout.addView(textView);
            ConstraintSet constraints = new ConstraintSet();
            constraints.clone(layout);
            // The description attaches to the layout's top only when it is the first view;
            // otherwise it sits 8 below the title.
            if (layout == viewToAddBelow) {
                constraints.connect(textView.getId(), ConstraintSet.TOP, viewToAddBelow.getId(), ConstraintSet.TOP, 8);
            } else {
                constraints.connect(textView.getId(), ConstraintSet.TOP, viewToAddBelow.getId(), ConstraintSet.BOTTOM, 8);
            }
            constraints.connect(textView.getId(), ConstraintSet.LEFT, layout.getId(), ConstraintSet.LEFT, 18);
            constraints.connect(textView.getId(), ConstraintSet.RIGHT, layout.getId(), ConstraintSet.RIGHT, 18);
            // MATCH_CONSTRAINT lets the text fill the space between the 18 margins and wrap onto
            // more lines.
            constraints.constrainWidth(textView.getId(), ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
            constraints.applyTo(layout);
            isSuccessful = true;

            // An empty description is hidden, and the rows chained to it move up into its place.
            if (message == null || message.equals("")) {
                textView.setVisibility(GONE);
            }
        } catch (Exception ex) {
            isSuccessful = false;
        }
        return isSuccessful;
    }

    /**
     * The titleTextSize passed to InitializetextViewes is used unless setTitleTextSize was called first. setTitleTextSize only
     * takes effect if it is called before that.
     */
    private boolean AddTitle(ConstraintLayout layout, String message, View viewToAddBelow, Context context) {
        // The default is Helvetica in R.color.nrmaBlue, and the flagged overrides replace it. On
        // an exception isSuccessful stays false and the exception is dropped.
        boolean isSuccessful = false;
        try {
            TextView textView = new TextView(context);
            textView.setText(message);
            textView.setTextSize(this.titleTextSize);
            textView.setTypeface(helvetica);
            textView.setTextColor(getResources().getColor((R.color.nrmaBlue)));
            if (isTitleColorProvided) {
                textView.setTextColor(this.titleTextColor);
            }
            if (isTitleSizeProvided) {
                textView.setTextSize(this.titleTextSize);
            }
            if (isTitleTypefaceProvided) {
                textView.setTypeface(this.titleTextTypeface);
            }
            textView.setId(View.generateViewId());
            textView.setLayoutParams(new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT));
            layout.addView(textView);
            ConstraintSet constraints = new ConstraintSet();
            constraints.clone(layout);
            if (layout == viewToAddBelow) {
                // init passes the layout itself only for the title, so in practice the title sits
                // 18 below the layout's top.
                constraints.connect(textView.getId(), ConstraintSet.TOP, viewToAddBelow.getId(), ConstraintSet.TOP, 18);
            } else {
                constraints.connect(textView.getId(), ConstraintSet.TOP, viewToAddBelow.getId(), ConstraintSet.BOTTOM, 18);
            }
            constraints.connect(textView.getId(), ConstraintSet.LEFT, layout.getId(), ConstraintSet.LEFT, 18);
            constraints.connect(textView.getId(), ConstraintSet.RIGHT, layout.getId(), ConstraintSet.RIGHT, 18);
            constraints.constrainWidth(textView.getId(), ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
            constraints.applyTo(layout);
            isSuccessful = true;
        } catch (Exception ex) {

        }
        return isSuccessful;
    }
}
