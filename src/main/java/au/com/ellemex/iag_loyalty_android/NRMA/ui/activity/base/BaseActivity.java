/*
 * Builds the screens of a loyalty task flow. It sets up a toolbar and a content frame that
 * subclasses fill, and it checks every activity start through a hook that subclasses can override.
 * It also supplies one builder method per kind of task component. Each builder takes a Component
 * model, creates the matching custom view with a generated id, copies the model's text, keys and
 * conditions into it, and adds it to a ConstraintLayout, placed under the previous element and
 * between the layout's side edges. Builders that take a list also append the new view to it, and
 * most catch exceptions and then drop or only log them.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.TaskDetails.AnalyticsTracking;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.TaskDetails.Component;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.TaskDetails.Step;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.ActionComponent.ActionComponent;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.AutoCompleteComponent.AutoCompleteComponent;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.ChecklistComponent.CheckBoxComponent;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.ChecklistComponent.DataModel.CheckboxConditions;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.DatePickerComponent.DatePickerComponent;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.DescriptionComponent.DescriptionComponent;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.DropDownList.DropDownComponent;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.FieldComponent.FieldComponent;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.GalleryComponent.GalleryComponentContainer;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.ImageComponent.ImageComponent;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.ListComponent.ListComponent;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.RadioButtonComponent.RadioButtonComponent;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.RewardComponent.RewardComponent;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.TermsComponent.TermsComponent;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.UploadImageComponent.UploadComponent;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.VideoComponent.VideoComponent;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.WarningComponent.WarningComponent;
import au.com.ellemex.iag_loyalty_android.R;

import com.adobe.mobile.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends GrantPermissionActivity and overrides its shouldStart and shouldRestartAppFromLoginPage
 * hooks. The builders read resources, and in one case the support fragment manager, from this
 * activity even when another Context is passed in, so they must be called on a created activity.
 */
public class BaseActivity extends GrantPermissionActivity {

    /**
     * Found by R.id.toolbar in onCreate and installed as the support action bar; it is null until
     * onCreate has run.
     */
    Toolbar toolbar;

    /**
     * A toolbar back tap is handled exactly like the system back key, so an onBackPressed override
     * in a subclass also covers the toolbar button.
     */
    public void onToolbarBackPressed() {
        onBackPressed();
    }

    /**
     * Only delegates to the superclass. The list, action and upload builders read the user value
     * and the selected policy and task through it.
     */
    @Override
    public IAGApplication getIagApplication() {
        return super.getIagApplication();
    }

    //global scope steps data
    private List<Step> stepsInTask;

    //setter for steps data
    public void setStepsList(List<Step> stepsInTask) {
        // Keeps the caller's list reference as given, with no copy, so later changes the caller
        // makes to that list show through this field.
        this.stepsInTask = stepsInTask;
    }

    public void setUpStepInLayout(Step step) {
        List<Component> componentList = step.getComponents();

    }

    /**
     * setContentView must come first, because both the toolbar lookup here and the frame lookup in
     * initAddlayout search the view tree it creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loyalty_activity_base);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // On every creation of a screen built on this base, the analytics library's Config is
        // given this activity as its context.
        Config.setContext(this);

    }

    /**
     * Inflates a subclass layout into the frame with id main_content_below. Call it only after
     * onCreate: before setContentView the lookup returns null and addView would then throw.
     */
    protected void initAddlayout(int layoutId) {

        LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        // With a null root, the layout_ attributes on the inflated root are dropped, so the
        // frame's default layout params size the view instead.
        View addLayout = inflater.inflate(layoutId, null);

        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.main_content_below);
        // Each call appends another child, so two calls stack two layouts in the same frame, with
        // the later one drawn on top.
        frameLayout.addView(addLayout);
    }

    /**
     * Activity's one-argument startActivity forwards to this overload with null options, so both
     * forms of starting an activity are checked by shouldStart.
     */
    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        // A false result drops the request silently: no activity starts, and the caller gets no
        // signal.
        if (!shouldStart(intent))
            return;
        super.startActivity(intent, options);
    }

    /**
     * Allows every start; a subclass can override this to refuse particular intents.
     */
    @Override
    protected boolean shouldStart(Intent intent) {
        return true;
    }

    /**
     * Returns true for any status code, so every status passed in is answered with a restart from
     * the login page.
     */
    @Override
    public boolean shouldRestartAppFromLoginPage(int status) {
        return true;
    }


    /**
     * Builds a video view whose link comes from the component's resource URL; unlike most builders
     * it needs an Activity. The title is upper-cased and shown in blue at size 18, and the
     * description at size 15; missing text becomes empty strings, not hidden views. The top gap is
     * 36 both for the first item and after a previous view. A null resource or URL throws after
     * addView, and the catch swallows it, so the view stays in the layout with no video id and no
     * constraints.
     */
    public VideoComponent AddSingleVideoComponent(ConstraintLayout nestedConstraint, Component component, View lastElementForAdding, Activity context) {


        VideoComponent videoComponent = null;
        try {
            videoComponent = new VideoComponent(context);
            videoComponent.setId(View.generateViewId());
            if (component.getTitle() != null) {
                // toUpperCase without arguments uses the device's default locale.
                videoComponent.setVideoCompenentTitle(component.getTitle().toUpperCase());
                videoComponent.setVideoComponentTitleTextColor(getResources().getColor(R.color.nrma_blue));
                videoComponent.setVideoComponentTitleTextSize(18);
            } else {
                videoComponent.setVideoCompenentTitle("");
            }
            if (component.getDescription() != null) {
                videoComponent.setVideoCompenentDescription(component.getDescription());
                videoComponent.setVideoComponentDescriptionTextSize(15);
            } else {
                videoComponent.setVideoCompenentDescription("");
            }
            // MATCH_CONSTRAINT makes the view span the space between the left and right links made
            // below, less their 18-pixel margins.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            videoComponent.setLayoutParams(layoutParams);
            // The view must be a child of the layout before applyTo runs, because a ConstraintSet
            // only acts on views already inside that layout.
            nestedConstraint.addView(videoComponent);

            String youtubeVideoUrl = component.getResource().getUrl();
            Uri youtubeUri = Uri.parse(youtubeVideoUrl);
            // The video id is the "v" query parameter: "watch?v=abc123&t=5" gives "abc123". Links
            // without it, such as short share links, use the last path segment.
            String youtubeId = youtubeUri.getQueryParameter("v");
            // If the URL has neither a v parameter nor any path segment, getLastPathSegment also
            // yields null, and null is passed on as the video id.
            if (youtubeId == null) {
                youtubeId = youtubeUri.getLastPathSegment();
            }
            videoComponent.setVideoId(youtubeId);


            ConstraintSet videoComponentSet = new ConstraintSet();
            // Cloning copies the constraints every current child has, so applying the set keeps
            // the earlier components in place and only adds the new view's links.
            videoComponentSet.clone(nestedConstraint);
            // Passing the layout itself as the previous element means nothing has been placed yet,
            // so the top ties to the layout's own top. Example: the first video sits 36 pixels
            // below the layout top, and a later one 36 pixels below the previous view's bottom;
            // connect margins are in pixels.
            if (lastElementForAdding == nestedConstraint) {   // first item
                videoComponentSet.connect(videoComponent.getId(), ConstraintSet.TOP, lastElementForAdding.getId(), ConstraintSet.TOP, 36);
            } else { // second or further item
                videoComponentSet.connect(videoComponent.getId(), ConstraintSet.TOP, lastElementForAdding.getId(), ConstraintSet.BOTTOM, 36);
            }
            // Horizontal edges follow the container, so a video is inset 18 from each side like
            // the other components.
            videoComponentSet.connect(videoComponent.getId(), ConstraintSet.LEFT, nestedConstraint.getId(), ConstraintSet.LEFT, 18);
            videoComponentSet.connect(videoComponent.getId(), ConstraintSet.RIGHT, nestedConstraint.getId(), ConstraintSet.RIGHT, 18);
            videoComponentSet.applyTo(nestedConstraint);


        } catch (Exception e) {

        }
        return videoComponent;
    }


    /**
     * Builds a text block with a blue title at size 18 and a description at size 15, using empty
     * strings where either is missing. When step equals END it switches to the closing style: both
     * texts are centred and white, and the title becomes bold at size 24. step must not be null: a
     * null step throws at the equals check, the exception is swallowed, and the returned view has
     * its text but was never added to the layout.
     */
    public DescriptionComponent AddSingleDescriptionComponent(ConstraintLayout constraintLayout, Component component, View lastElementAdded, Context context,String step) {

        DescriptionComponent descriptionComponent = null;
        try {


            descriptionComponent = new DescriptionComponent(context);
            descriptionComponent.setId(View.generateViewId());
            if (component.getTitle() != null) {
                descriptionComponent.setTitleTextViewText(component.getTitle());
                descriptionComponent.setTitleTextViewTextColor(getResources().getColor(R.color.nrma_blue));
                descriptionComponent.setTitleTextViewTextSize(18);
            } else {
                descriptionComponent.setTitleTextViewText("");
            }
            if (component.getDescription() != null) {
                descriptionComponent.setDescriptionTextViewText(component.getDescription());

                descriptionComponent.setDescriptionTextViewTextSize(15);
            } else {
                descriptionComponent.setDescriptionTextViewText("");
            }

            // These calls run after the default styling, so for END they replace the blue colour
            // and size 18 set above. The match is exact and case-sensitive, so end or End keep the
            // default look.
            if(step.equals("END"))
            {
                descriptionComponent.setTitleTextViewTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                descriptionComponent.setDescriptionTextViewTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                descriptionComponent.setTitleTextViewTextColor(Color.WHITE);
                descriptionComponent.setDescriptionTextViewTextColor(Color.WHITE);
                descriptionComponent.setTitleTextViewTextSize(24);
                descriptionComponent.setTitleTextViewTypeFaceToBold();
            }

            // The WRAP_CONTENT width is replaced below by constrainWidth with MATCH_CONSTRAINT, so
            // the final width fills the space between the two side margins.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            descriptionComponent.setLayoutParams(layoutParams);
            constraintLayout.addView(descriptionComponent);

            ConstraintSet descriptionComponentSet = new ConstraintSet();
            descriptionComponentSet.clone(constraintLayout);
            // The first item goes 18 below the layout top; any later one goes 8 below the previous
            // view's bottom. With three blocks, the second starts 8 pixels under the first and the
            // third 8 pixels under the second.
            if (lastElementAdded == constraintLayout) {   // first item
                descriptionComponentSet.connect(descriptionComponent.getId(), ConstraintSet.TOP, lastElementAdded.getId(), ConstraintSet.TOP, 18);
            } else { // second or further item
                descriptionComponentSet.connect(descriptionComponent.getId(), ConstraintSet.TOP, lastElementAdded.getId(), ConstraintSet.BOTTOM, 8);
            }
            descriptionComponentSet.connect(descriptionComponent.getId(), ConstraintSet.LEFT, constraintLayout.getId(), ConstraintSet.LEFT, 18);
            descriptionComponentSet.connect(descriptionComponent.getId(), ConstraintSet.RIGHT, constraintLayout.getId(), ConstraintSet.RIGHT, 18);
            // Without this call the WRAP_CONTENT width would stay, and a narrow block would be
            // centred between its two side links instead of filling the row.
            descriptionComponentSet.constrainWidth(descriptionComponent.getId(), ConstraintSet.MATCH_CONSTRAINT);
            descriptionComponentSet.applyTo(constraintLayout);


        } catch (Exception e) {

        }
        return descriptionComponent;
    }


    /**
     * Builds a warning box that shows only the component's description, at size 15; any title is
     * ignored. There is no try here, so a failure such as a null component reaches the caller,
     * possibly after the view was added.
     */
    public WarningComponent AddSingleWarningComponent(ConstraintLayout constraintLayout, Component component, View lastElementAdded, Context context) {

        WarningComponent warningComponent = null;
        warningComponent = new WarningComponent(context);
        warningComponent.setId(View.generateViewId());
        // A missing description sets empty text rather than hiding the warning, so the box still
        // takes its place in the stack.
        if (component.getDescription() != null) {
            warningComponent.getWarningText().setText(component.getDescription());
            warningComponent.getWarningText().setTextSize(15);
        } else {
            warningComponent.getWarningText().setText("");
        }
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT);
        warningComponent.setLayoutParams(layoutParams);
        constraintLayout.addView(warningComponent);

        ConstraintSet warningComponentSet = new ConstraintSet();
        warningComponentSet.clone(constraintLayout);
        if (lastElementAdded == constraintLayout) {   // first item
            warningComponentSet.connect(warningComponent.getId(), ConstraintSet.TOP, lastElementAdded.getId(), ConstraintSet.TOP, 18);
        } else { // second or further item
            warningComponentSet.connect(warningComponent.getId(), ConstraintSet.TOP, lastElementAdded.getId(), ConstraintSet.BOTTOM, 8);
        }
        warningComponentSet.connect(warningComponent.getId(), ConstraintSet.LEFT, constraintLayout.getId(), ConstraintSet.LEFT, 18);
        warningComponentSet.connect(warningComponent.getId(), ConstraintSet.RIGHT, constraintLayout.getId(), ConstraintSet.RIGHT, 18);
        // Same full-width rule as the description block: 18-pixel side margins, with the width
        // stretched to match the constraints.
        warningComponentSet.constrainWidth(warningComponent.getId(), ConstraintSet.MATCH_CONSTRAINT);
        warningComponentSet.applyTo(constraintLayout);

        return warningComponent;
    }


    /**
     * Builds a reward card. The blue background is always set, whatever the input. A missing title
     * becomes empty text. A missing description calls no setter, so the description view keeps
     * whatever the component starts with.
     */
    public RewardComponent AddSingleRewardComponent(ConstraintLayout constraintLayout, Component component, View lastElementAdded, Context context) {

        RewardComponent rewardComponent = null;
        try {
            rewardComponent = new RewardComponent(context);
            rewardComponent.setId(View.generateViewId());
            //set Data
            if (component.getTitle() != null) {
                rewardComponent.setTitleTextViewText(component.getTitle());
            } else {
                rewardComponent.setTitleTextViewText("");
            }
            if (component.getDescription() != null) {
                rewardComponent.setDescriptionTextViewText(component.getDescription());
                // The description text is white and is drawn on the blue background that is
                // applied a few lines below.
                rewardComponent.setDescriptionTextViewTextColor(Color.WHITE);
                rewardComponent.setDescriptionTextViewTextSize(15);
            }
            // This runs for every reward, outside the null checks, so each card gets the same
            // background colour.
            rewardComponent.SetRewardComponentBackgroundColor(getResources().getColor(R.color.nrma_blue));
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            rewardComponent.setLayoutParams(layoutParams);
            constraintLayout.addView(rewardComponent);

            ConstraintSet rewardComponentSet = new ConstraintSet();
            rewardComponentSet.clone(constraintLayout);
            if (lastElementAdded == constraintLayout) {   // first item
                rewardComponentSet.connect(rewardComponent.getId(), ConstraintSet.TOP, lastElementAdded.getId(), ConstraintSet.TOP, 18);
            } else { // second or further item
                rewardComponentSet.connect(rewardComponent.getId(), ConstraintSet.TOP, lastElementAdded.getId(), ConstraintSet.BOTTOM, 8);
            }
            rewardComponentSet.connect(rewardComponent.getId(), ConstraintSet.LEFT, constraintLayout.getId(), ConstraintSet.LEFT, 18);
            rewardComponentSet.connect(rewardComponent.getId(), ConstraintSet.RIGHT, constraintLayout.getId(), ConstraintSet.RIGHT, 18);
            rewardComponentSet.constrainWidth(rewardComponent.getId(), ConstraintSet.MATCH_CONSTRAINT);
            // Stretching the width to match the constraints makes the card fill the space between
            // its 18-pixel side margins instead of wrapping its text.
            rewardComponentSet.applyTo(constraintLayout);


        } catch (Exception e) {

        }
        return rewardComponent;
    }
    /**
     * Builds an image block whose picture is loaded from the component's resource URL. A null or
     * empty title hides the header instead of showing blank text; the description is passed on as
     * it is, even when null. This is the only builder here that logs a failure and also resets its
     * result, so any exception makes it return null.
     */
    public  ImageComponent AddSingleImageComponent(ConstraintLayout constraintLayout, Component component, View lastElementAdded, Context context){
         ImageComponent imageComponent=null;
        try {
                imageComponent = new ImageComponent(context);
                imageComponent.setId(View.generateViewId());
                // No constrainWidth call follows, so the MATCH_PARENT width set here is the one
                // the layout keeps.
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                       ConstraintLayout.LayoutParams.WRAP_CONTENT);
                imageComponent.setLayoutParams(layoutParams);
                // Two checks are needed because an empty title must hide the header just as a null
                // one does; only text that is not empty is shown.
                if (component.getTitle()!=null)
                { if (!component.getTitle().equals(""))
                {    imageComponent.setHeaderText(component.getTitle());
                } else {
                    imageComponent.setImageHeaderVisibility(View.GONE);
                }
                }
                else {
                    imageComponent.setImageHeaderVisibility(View.GONE);
                }
                imageComponent.setDescriptionText(component.getDescription());
                imageComponent.setHeaderTextColor(getResources().getColor(R.color.nrma_blue));
                imageComponent.setHeaderTextSize(18);
                imageComponent.setDescriptionTextSize(15);
                // A null resource throws here, before addView, so the failure path returns null
                // and leaves the layout unchanged. A failure after addView still returns null but
                // leaves the view in the layout.
                imageComponent.setImageComponentImage(component.getResource().getUrl());
                constraintLayout.addView(imageComponent);

                // set constraints to nested layout
                ConstraintSet imageComponentSet = new ConstraintSet();
                imageComponentSet.clone(constraintLayout);
                if (lastElementAdded == constraintLayout) {   // first item
                    imageComponentSet.connect(imageComponent.getId(), ConstraintSet.TOP, lastElementAdded.getId(), ConstraintSet.TOP, 18);
                } else { // second or further item
                    imageComponentSet.connect(imageComponent.getId(), ConstraintSet.TOP, lastElementAdded.getId(), ConstraintSet.BOTTOM, 8);
                }
                imageComponentSet.connect(imageComponent.getId(), ConstraintSet.LEFT, constraintLayout.getId(), ConstraintSet.LEFT, 18);
                imageComponentSet.connect(imageComponent.getId(), ConstraintSet.RIGHT, constraintLayout.getId(), ConstraintSet.RIGHT, 18);
                imageComponentSet.applyTo(constraintLayout);
            }
        catch (Exception e)
                {   imageComponent = null;
                    Log.e("Adding Image Issue",e.getMessage());

        }
        // Null means the build failed and was logged. A caller that uses the result as the next
        // previous element must check for null first.
        return imageComponent;

    }

    /**
     * Builds a checkbox group from the component's checklist. Each entry supplies one option label
     * and one key. Conditions, when present, are converted into CheckboxConditions that carry each
     * condition's next step, checked state and message. The view joins the caller's list only when
     * every step inside the try succeeds.
     */
    public CheckBoxComponent AddSingleCheckBoxComponent(ConstraintLayout nestedConstraint, Component component, View lastelementforAdding, Context context, List<CheckBoxComponent> checkBoxComponentList) {

        // The label and key lists are built before the try, so a null checklist or a failing
        // getter here reaches the caller instead of being swallowed. Example: entries (Wash car,
        // k1) and (Check oil, k2) give labels [Wash car, Check oil] and keys [k1, k2].
        List<String> options = new ArrayList<>();
        ArrayList<String>keys=new ArrayList<>();

        for (int i = 0; i < component.getChecklist().size(); i++) {
            options.add(component.getChecklist().get(i).getDescription());
            keys.add(component.getChecklist().get(i).getKey());
        }


        CheckBoxComponent component_checkBox = null;
        try {
            component_checkBox = new CheckBoxComponent(context);
            component_checkBox.setId(View.generateViewId());

            //set Data

            component_checkBox.InitializeCheckboxes(component.getChecklist().size(),
                    options, component.getTitle(), 20);
            // Keys are handed over in the same order as the labels passed above, so position i in
            // both lists refers to the same checklist entry.
            component_checkBox.setCheckboxKeys(keys);
            // A null conditions list skips the conversion, and no conditions are set on the group.
            if (component.getConditions()!=null) {
                ArrayList<CheckboxConditions> conditions=new ArrayList<>();
                for (int i = 0; i < component.getConditions().size() ; i++) {

                    // Each model condition is copied field by field into the UI-side condition
                    // type, in the same order as in the model.
                    conditions.add(new CheckboxConditions(component.getConditions().get(i).getNext_step(),component.getConditions().get(i).getChecked(),component.getConditions().get(i).getMessage()));
                }
                component_checkBox.setCheckboxConditions(conditions);
            }


            if (component.getValidationMessage() != null) {
                component_checkBox.setValidationMessage(component.getValidationMessage());
            }



            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            component_checkBox.setLayoutParams(layoutParams);
            nestedConstraint.addView(component_checkBox);

            ConstraintSet textViewSet = new ConstraintSet();
            textViewSet.clone(nestedConstraint);
            if (lastelementforAdding == nestedConstraint) {   // first item
                textViewSet.connect(component_checkBox.getId(), ConstraintSet.TOP, lastelementforAdding.getId(), ConstraintSet.TOP, 18);
            } else { // second or further item
                textViewSet.connect(component_checkBox.getId(), ConstraintSet.TOP, lastelementforAdding.getId(), ConstraintSet.BOTTOM, 8);
            }
            textViewSet.connect(component_checkBox.getId(), ConstraintSet.LEFT, nestedConstraint.getId(), ConstraintSet.LEFT, 18);
            textViewSet.connect(component_checkBox.getId(), ConstraintSet.RIGHT, nestedConstraint.getId(), ConstraintSet.RIGHT, 18);
            textViewSet.constrainWidth(component_checkBox.getId(), ConstraintSet.MATCH_CONSTRAINT);
            textViewSet.applyTo(nestedConstraint);

            // The add comes last, so a failure caught earlier never puts the view in the list,
            // even though the view may already be in the layout.
            checkBoxComponentList.add(component_checkBox);
        } catch (Exception e) {

        }
        return component_checkBox;
    }

    /**
     * Builds a radio group from the component's options, title and description, with black title
     * text. There is no try, so a null options list or any other failure reaches the caller. The
     * description is given twice: once to initialisation with size 16, and once through
     * setDescription, where the literal text description is used when none exists.
     */
    public RadioButtonComponent AddSingleRadioButtonComponent(ConstraintLayout nestedConstraint, Component component, View lastelementforAdding, Context context, List<RadioButtonComponent> radioButtonComponentList) {
        RadioButtonComponent component_radioButton = new RadioButtonComponent(context);
        component_radioButton.setId(View.generateViewId());
        component_radioButton.setTitleTextColor(Color.BLACK);
        //set Data

        List<String> opt = new ArrayList<>();
        // The options are copied into a new list, so later changes to the component's own list do
        // not reach the list handed to the group.
        opt.addAll(component.getOptions());
        component_radioButton.InitializeRadioButton(component.getOptions().size(),
                opt, component.getTitle(), 20,component.getDescription(),16);
        if (component.getConditions()!=null) {

            // Conditions are passed on as model objects here, unlike the checkbox builder, which
            // converts them first.
            component_radioButton.SetConditions(component.getConditions());
        }
        if (component.getValidationMessage() != null) {
            component_radioButton.setValidationMessage(component.getValidationMessage());
        }

        if (component.getKey()!=null)
        {
            component_radioButton.setKeyValue(component.getKey());
        }

        if (component.getDescription()!=null)
        {
            component_radioButton.setDescription(component.getDescription());
        }
        else
        {
            component_radioButton.setDescription("description");
        }


        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT);
        component_radioButton.setLayoutParams(layoutParams);
        nestedConstraint.addView(component_radioButton);

        ConstraintSet textViewSet = new ConstraintSet();
        textViewSet.clone(nestedConstraint);
        if (lastelementforAdding == nestedConstraint) {   // first item
            textViewSet.connect(component_radioButton.getId(), ConstraintSet.TOP, lastelementforAdding.getId(), ConstraintSet.TOP, 18);
        } else { // second or further item
            textViewSet.connect(component_radioButton.getId(), ConstraintSet.TOP, lastelementforAdding.getId(), ConstraintSet.BOTTOM, 8);
        }
        textViewSet.connect(component_radioButton.getId(), ConstraintSet.LEFT, nestedConstraint.getId(), ConstraintSet.LEFT, 18);
        textViewSet.connect(component_radioButton.getId(), ConstraintSet.RIGHT, nestedConstraint.getId(), ConstraintSet.RIGHT, 18);
        textViewSet.constrainWidth(component_radioButton.getId(), ConstraintSet.MATCH_CONSTRAINT);
        textViewSet.applyTo(nestedConstraint);
        // The view is listed only after layout succeeds; since nothing is caught, an exception
        // means the view is neither listed nor returned.
        radioButtonComponentList.add(component_radioButton);
        return component_radioButton;
    }




    /**
     * Builds an image gallery from the component's image list. A missing title or description
     * hides that view instead of showing empty text. The width comes from the MATCH_CONSTRAINT
     * params, so the gallery spans the space between its 18-pixel side margins.
     */
    public GalleryComponentContainer AddSingleGalleryComponent(ConstraintLayout parent, Component component, View lastElementAdded, Context context) {
        GalleryComponentContainer component_gallery = null;
        try {
            component_gallery = new GalleryComponentContainer(context);
            component_gallery.setId(View.generateViewId());

            //set data
            if (component.getTitle() != null) {
                component_gallery.setTitleText(component.getTitle());
            } else {
                component_gallery.setTitleTextVisibility(View.GONE);
            }
            if (component.getDescription() != null) {
                component_gallery.setDescriptionText(component.getDescription());
            } else {
                component_gallery.setDescriptionTextViewVisibility(View.GONE);
            }


            // The images are set before addView and before the constraint steps; a failure caught
            // here leaves the gallery out of the layout.
            component_gallery.setGalleryImages(component.getImages());

            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            component_gallery.setLayoutParams(layoutParams);
            parent.addView(component_gallery);

            // set constraints to nested layout
            ConstraintSet violationSet = new ConstraintSet();
            violationSet.clone(parent);
            if (lastElementAdded == parent) {   // first item
                violationSet.connect(component_gallery.getId(), ConstraintSet.TOP, lastElementAdded.getId(), ConstraintSet.TOP, 18);
            } else { // second or further item
                violationSet.connect(component_gallery.getId(), ConstraintSet.TOP, lastElementAdded.getId(), ConstraintSet.BOTTOM, 8);
            }
            violationSet.connect(component_gallery.getId(), ConstraintSet.LEFT, parent.getId(), ConstraintSet.LEFT, 18);
            violationSet.connect(component_gallery.getId(), ConstraintSet.RIGHT, parent.getId(), ConstraintSet.RIGHT, 18);
            violationSet.applyTo(parent);


        } catch (Exception e) {

        }
        return component_gallery;

    }

    /**
     * Builds a bulleted list in which each row can carry a link URL and an analytics tracking
     * entry. One loop fills three lists in parallel, so index i in titles, URLs and tracking
     * refers to the same row. There is no try, so a null list value or a failing getter reaches
     * the caller.
     */
    public ListComponent  AddSingleListComponent(ConstraintLayout nestedLayout, Component component, View LastElementAdded, Context context, List<ListComponent> currentlyInflatedComponent) {
        List<String> titles=new ArrayList<>();
        List<String> urlList = new ArrayList<>();
        List<AnalyticsTracking> analyticsTrackings = new ArrayList<>();

        for (int i = 0; i <component.getListValue().size() ; i++) {
            // Each title is the bullet string resource, a space, then the row's value, so the
            // value Roadside help becomes the bullet followed by " Roadside help".
            titles.add(getResources().getString(R.string.bullet) + " " + component.getListValue().get(i).getValue());
            urlList.add(component.getListValue().get(i).getUrl());
            // A missing tracking value is replaced by a fixed entry rather than skipped, which
            // keeps the tracking list as long as the other two. With three rows where only the
            // second is tracked, the list holds fixed, tracked, fixed.
            if(component.getListValue().get(i).getTrackingValue() != null) {
                analyticsTrackings.add(component.getListValue().get(i).getTrackingValue());
            } else {
                analyticsTrackings.add(new AnalyticsTracking("Dummey", null));
            }
        }

        ListComponent component_list=new ListComponent(context);
        component_list.setId(View.generateViewId());
        // The row count passed here equals the size of each of the three lists, since every loop
        // pass adds exactly one item to each.
        component_list.InitializetextViewes(component.getListValue().size(),titles,component.getTitle(),component.getDescription(),18,15,urlList, analyticsTrackings);

        // The application's getUserCRODS value is handed to the list together with the tracking
        // entries built above.
        component_list.setCrodsID(getIagApplication().getUserCRODS());

        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT);
        component_list.setLayoutParams(layoutParams);
        nestedLayout.addView(component_list);

        ConstraintSet textViewSet = new ConstraintSet();
        textViewSet.clone(nestedLayout);
        if(LastElementAdded== nestedLayout)
        {   // first item
            textViewSet.connect(component_list.getId(), ConstraintSet.TOP, LastElementAdded.getId(), ConstraintSet.TOP,18);
        }
        else
        {  // second or further item
            textViewSet.connect(component_list.getId(), ConstraintSet.TOP, LastElementAdded.getId(),ConstraintSet.BOTTOM,8);
        }
        textViewSet.connect(component_list.getId(), ConstraintSet.LEFT,nestedLayout.getId(),ConstraintSet.LEFT,18);
        textViewSet.connect(component_list.getId(), ConstraintSet.RIGHT,nestedLayout.getId(),ConstraintSet.RIGHT,18);
        textViewSet.constrainWidth(component_list.getId(),ConstraintSet.MATCH_CONSTRAINT);
        textViewSet.applyTo(nestedLayout);
        // Listed after layout, with no catch, so the caller's list only ever receives a list view
        // that was fully placed.
        currentlyInflatedComponent.add(component_list);
        return component_list;
    }

    /**
     * Builds a drop-down from the component's options, with an optional default value. A missing
     * title or description hides that view. The key, the description and the conditions are copied
     * as in the field and radio builders; the literal description is used when no description
     * exists.
     */
    public DropDownComponent AddSingleDropDownComponent(ConstraintLayout nestedConstraint, Component component, View lastElementforAdding,
                                                        Context context, List<DropDownComponent> dropDownComponentList) {

        DropDownComponent spinner = null;
        try {

            spinner = new DropDownComponent(context);
            spinner.setId(View.generateViewId());

            if (component.getTitle() != null) {
                spinner.setTitleTextViewText(component.getTitle());
                spinner.setTitleTextViewTextColor(getResources().getColor(R.color.nrma_blue));
                spinner.setTitleTextViewTextSize(18);
            } else {
                spinner.ChangeTitleTextViewVisibility(false);

            }
            if (component.getDescription() != null) {
                spinner.setDescriptionTextViewText(component.getDescription());
                spinner.setTitleTextViewTextSize(14);
            } else {
                spinner.ChangeDescriptionTextViewVisibility(false);

            }

            // A null options list skips this call, and the drop-down keeps whatever list it starts
            // with.
            if (component.getOptions() != null) {
                // The options are copied into a new ArrayList, so the drop-down does not share the
                // component's list object.
                spinner.setSpinnerList(new ArrayList<>(component.getOptions()));
            }

            if (component.getDropDownDefault() != null) {
                spinner.setSpinnerValue(component.getDropDownDefault());
            }

            if (component.getKey()!=null)
            {
                spinner.setKeyValue(component.getKey());
            }

            if (component.getDescription()!=null)
            {
                spinner.setDescription(component.getDescription());
            }
            else
            {
                spinner.setDescription("description");
            }
            if (component.getConditions()!=null)
            {
                spinner.SetConditions(component.getConditions());
            }


            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            spinner.setLayoutParams(layoutParams);
            nestedConstraint.addView(spinner);

            ConstraintSet spinnerSet = new ConstraintSet();
            spinnerSet.clone(nestedConstraint);
            if (lastElementforAdding == nestedConstraint) {   // first item

                spinnerSet.connect(spinner.getId(), ConstraintSet.TOP, lastElementforAdding.getId(), ConstraintSet.TOP, 18);
            } else { // second or further item
                spinnerSet.connect(spinner.getId(), ConstraintSet.TOP, lastElementforAdding.getId(), ConstraintSet.BOTTOM, 8);
            }
            spinnerSet.connect(spinner.getId(), ConstraintSet.LEFT, nestedConstraint.getId(), ConstraintSet.LEFT, 18);
            spinnerSet.connect(spinner.getId(), ConstraintSet.RIGHT, nestedConstraint.getId(), ConstraintSet.RIGHT, 18);
            // Stretching the width to match the constraints makes the drop-down fill the row
            // between its 18-pixel margins.
            spinnerSet.constrainWidth(spinner.getId(), ConstraintSet.MATCH_CONSTRAINT);
            spinnerSet.applyTo(nestedConstraint);

            dropDownComponentList.add(spinner);
        } catch (Exception e) {

        }
        return spinner;

    }

    /**
     * Builds a text input field. The title and description are hidden when missing, while the hint
     * and the prefilled value become empty strings instead. When value_type is present, it sets
     * the input type. The description is used both as visible text and through setDescription,
     * where the literal description is used when it is absent.
     */
    public FieldComponent AddSingleFieldComponent(ConstraintLayout nestedConstraint, Component component, View lastElementforAdding,
                                                  Context context, List<FieldComponent> fieldComponentList ) {

        FieldComponent fieldComponent = null;
        try {
            fieldComponent = new FieldComponent(context);
            fieldComponent.setId(View.generateViewId());

            if (component.getTitle() != null) {
                fieldComponent.setTitleTextViewText(component.getTitle());
                fieldComponent.setTitleTextViewTextColor(getResources().getColor(R.color.nrma_blue));
                fieldComponent.setTitleTextViewTextSize(18);
            } else {
                fieldComponent.ChangeTitleTextViewVisibility(false);

            }
            if (component.getDescription() != null) {
                fieldComponent.SetDescriptionTextViewText(component.getDescription());
            } else {
                fieldComponent.ChangeDescriptionTextViewVisibility(false);

            }


            if (component.getValue_type() != null) {
                fieldComponent.setFieldInputType(component.getValue_type());
            }

            if (component.getHint() != null) {
                fieldComponent.setHintTextViewText(component.getHint());
            } else {
                fieldComponent.setHintTextViewText("");
            }

            // A null value still calls setText with empty text, rather than leaving the field's
            // text untouched.
            if (component.getValue() != null) {
                fieldComponent.setText(component.getValue());
            } else {
                fieldComponent.setText("");
            }

            if (component.getKey()!=null)
            {
                fieldComponent.setKeyValue(component.getKey());
            }
            if (component.getDescription()!=null)
            {
                fieldComponent.setDescription(component.getDescription());
            }
            else
            {
                fieldComponent.setDescription("description");

            }

            if (component.getValidationMessage() != null) {
                fieldComponent.setValidationMessage(component.getValidationMessage());
            }


            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            fieldComponent.setLayoutParams(layoutParams);
            nestedConstraint.addView(fieldComponent);

            ConstraintSet fieldComponentSet = new ConstraintSet();
            fieldComponentSet.clone(nestedConstraint);
            if (lastElementforAdding == nestedConstraint) {   // first item

                fieldComponentSet.connect(fieldComponent.getId(), ConstraintSet.TOP, lastElementforAdding.getId(), ConstraintSet.TOP, 18);
            } else { // second or further item
                fieldComponentSet.connect(fieldComponent.getId(), ConstraintSet.TOP, lastElementforAdding.getId(), ConstraintSet.BOTTOM, 8);
            }
            fieldComponentSet.connect(fieldComponent.getId(), ConstraintSet.LEFT, nestedConstraint.getId(), ConstraintSet.LEFT, 18);
            fieldComponentSet.connect(fieldComponent.getId(), ConstraintSet.RIGHT, nestedConstraint.getId(), ConstraintSet.RIGHT, 18);
            fieldComponentSet.constrainWidth(fieldComponent.getId(), ConstraintSet.MATCH_CONSTRAINT);
            fieldComponentSet.applyTo(nestedConstraint);

            // The field joins the caller's list only when construction and layout both finish
            // without an exception.
            fieldComponentList.add(fieldComponent);
        } catch (Exception e) {

        }
        return fieldComponent;
    }

    /**
     * Builds an autocomplete input with a title at size 18, or empty title text when the title is
     * missing. If the component carries its own id, that id replaces the generated one, and every
     * constraint below uses it. It must therefore be unique among the layout's children for the
     * stacking to hold. The fallback description here is the literal Description, with a capital
     * D.
     */
    public AutoCompleteComponent AddSingleAutoCompleteComponent(ConstraintLayout nestedConstraint, Component component, View lastElementforAdding, Context context, List<AutoCompleteComponent> autoCompleteComponentList) {
        AutoCompleteComponent autoComplete_component = null;
        try {
            autoComplete_component = new AutoCompleteComponent(context);
            autoComplete_component.setId(View.generateViewId());
            if (component.getTitle() != null) {
                autoComplete_component.SetTitleText(component.getTitle());
                autoComplete_component.SetTitleTextSize(18);
            } else {
                autoComplete_component.SetTitleText("");
            }

            if (component.getComponentId() != null) {

                // This runs after the generated id, so the component's id wins. It has to be set
                // before addView and clone, which record the id in use at that moment.
                autoComplete_component.setId(component.getComponentId());
            }


            if (component.getValidationMessage() != null) {
                autoComplete_component.SetValidationMessage(component.getValidationMessage());
            }


            if (component.getKey()!=null)
            {
                autoComplete_component.setKeyValue(component.getKey());
            }
            if (component.getDescription()!=null)
            {
                autoComplete_component.setDescription(component.getDescription());
            }
            else
            {
                autoComplete_component.setDescription("Description");
            }

            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);

            autoComplete_component.setLayoutParams(layoutParams);
            nestedConstraint.addView(autoComplete_component);

            ConstraintSet autoCompleteComponentSet = new ConstraintSet();
            autoCompleteComponentSet.clone(nestedConstraint);
            if (lastElementforAdding == nestedConstraint) {   // first item

                autoCompleteComponentSet.connect(autoComplete_component.getId(), ConstraintSet.TOP, lastElementforAdding.getId(), ConstraintSet.TOP, 18);
            } else { // second or further item
                autoCompleteComponentSet.connect(autoComplete_component.getId(), ConstraintSet.TOP, lastElementforAdding.getId(), ConstraintSet.BOTTOM, 8);
            }
            autoCompleteComponentSet.connect(autoComplete_component.getId(), ConstraintSet.LEFT, nestedConstraint.getId(), ConstraintSet.LEFT, 18);
            autoCompleteComponentSet.connect(autoComplete_component.getId(), ConstraintSet.RIGHT, nestedConstraint.getId(), ConstraintSet.RIGHT, 18);
            autoCompleteComponentSet.constrainWidth(autoComplete_component.getId(), ConstraintSet.MATCH_CONSTRAINT);
            autoCompleteComponentSet.applyTo(nestedConstraint);
            // Listed only after applyTo succeeds, so a failure caught earlier keeps the view out
            // of the caller's list.
            autoCompleteComponentList.add(autoComplete_component);
        } catch (Exception e) {

        }
        return autoComplete_component;

    }

    /**
     * Builds a date picker with a blue title at size 18, or empty title text when the title is
     * missing. Besides the title, only the key and the description are copied from the component,
     * with the literal description used when none is given.
     */
    public DatePickerComponent AddSingleDatePickerComponent(ConstraintLayout nestedConstraint, Component component, View lastElementforAdding, Context context, List<DatePickerComponent> datePickerComponentList) {
        DatePickerComponent  datePicker_component = null;
        try {
            datePicker_component = new DatePickerComponent(context);
            datePicker_component.setId(View.generateViewId());

            if (component.getTitle() != null) {
                datePicker_component.setTitleText(component.getTitle());
                datePicker_component.setTitleColor(getResources().getColor(R.color.nrma_blue));
                datePicker_component.setTitleTextSize(18);

            } else {
                datePicker_component.setTitleText("");
            }

            if (component.getKey()!=null)
            {
                datePicker_component.setKeyValue(component.getKey());
            }
            if (component.getDescription()!=null)
            {
                datePicker_component.setDescription(component.getDescription());
            }
            else {
                datePicker_component.setDescription("description");

            }

            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);

            datePicker_component.setLayoutParams(layoutParams);
            nestedConstraint.addView(datePicker_component);

            ConstraintSet datePickerComponentSet = new ConstraintSet();
            datePickerComponentSet.clone(nestedConstraint);

            if (lastElementforAdding == nestedConstraint) {   // first item

                datePickerComponentSet.connect(datePicker_component.getId(), ConstraintSet.TOP, lastElementforAdding.getId(), ConstraintSet.TOP, 18);
            } else { // second or further item
                datePickerComponentSet.connect(datePicker_component.getId(), ConstraintSet.TOP, lastElementforAdding.getId(), ConstraintSet.BOTTOM, 8);
            }
            datePickerComponentSet.connect(datePicker_component.getId(), ConstraintSet.LEFT, nestedConstraint.getId(), ConstraintSet.LEFT, 18);
            datePickerComponentSet.connect(datePicker_component.getId(), ConstraintSet.RIGHT, nestedConstraint.getId(), ConstraintSet.RIGHT, 18);
            // Stretching the width to match the constraints makes the picker fill the row between
            // its 18-pixel side margins.
            datePickerComponentSet.constrainWidth(datePicker_component.getId(), ConstraintSet.MATCH_CONSTRAINT);
            datePickerComponentSet.applyTo(nestedConstraint);

            // The picker joins the caller's list only when every step above completes without an
            // exception.
            datePickerComponentList.add(datePicker_component);
        } catch (Exception e) {

        }
        return datePicker_component;

    }

    /**
     * Builds an image upload view. Optional settings (validation text, maximum count and size,
     * mandatory flag, zip submission, component id) are applied only when present, so absent ones
     * keep the component's own values. It also reads the selected policy id and task number from
     * the application object at build time. Unlike most builders it uses zero side margins.
     */
    public UploadComponent AddSingleUploadComponent(ConstraintLayout nestedLayout, Component component, View elementAdded, Context context, List<UploadComponent> uploadComponentList) {
        UploadComponent uploadComponent = null;
        try {

            uploadComponent = new UploadComponent(context);
            uploadComponent.setId(View.generateViewId());
            // Receives this activity's support fragment manager, which is another reason the
            // builder must be called on a created activity.
            uploadComponent.SetFragmentManager(getSupportFragmentManager());
            if (component.getTitle() != null) {
                uploadComponent.SetUploadImageComponentTitle(component.getTitle());
                uploadComponent.SetUploadImageComponentTitleSize(18);
            } else {
                uploadComponent.SetUploadImageComponentTitle("");
            }
            if (component.getDescription() != null) {
                uploadComponent.SetUploadImageComponentDescription(component.getDescription());
                // The description size is 18 here, the same as the title; the other builders use
                // 15 for descriptions.
                uploadComponent.SetUploadImageComponentDescriptionSize(18);
            }

            if (component.getValidationMessage()!=null)
            {

                uploadComponent.setValidationMessage(component.getValidationMessage());
            }

            if (component.getUpload_max_count()!=null)
            {
                uploadComponent.setMax_count(component.getUpload_max_count());
            }
            if (component.getUpload_max_size()!=null)
            {
                uploadComponent.setMax_size(component.getUpload_max_size());
            }
            if (component.getMandatory()!=null)
            {
                uploadComponent.setMandatory(component.getMandatory());
            }
            if (component.getUploadImageSubmit()!=null)
            {
                uploadComponent.setSubmitZip(component.getUploadImageSubmit());
            }

            if (component.getComponentId()!=null)
            {
                uploadComponent.setComponentId(component.getComponentId());
            }

            // The policy and task are read once, when the view is built, so later changes in the
            // application object are not passed on by this call.
            uploadComponent.setPolicyInfoForPhotoValidation(getIagApplication().getSelectedPolicyIDInTaskList(), getIagApplication().getSelectedTaskNumber());



            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);

            uploadComponent.setLayoutParams(layoutParams);
            nestedLayout.addView(uploadComponent);

            ConstraintSet uploadComponentSet = new ConstraintSet();
            uploadComponentSet.clone(nestedLayout);
            if (elementAdded == nestedLayout) {   // first item

                uploadComponentSet.connect(uploadComponent.getId(), ConstraintSet.TOP, elementAdded.getId(), ConstraintSet.TOP, 18);
            } else { // second or further item
                uploadComponentSet.connect(uploadComponent.getId(), ConstraintSet.TOP, elementAdded.getId(), ConstraintSet.BOTTOM, 8);
            }
            // Zero margins on both sides make the upload view span the full width of the layout.
            uploadComponentSet.connect(uploadComponent.getId(), ConstraintSet.LEFT, nestedLayout.getId(), ConstraintSet.LEFT, 0);
            uploadComponentSet.connect(uploadComponent.getId(), ConstraintSet.RIGHT, nestedLayout.getId(), ConstraintSet.RIGHT, 0);
            uploadComponentSet.constrainWidth(uploadComponent.getId(), ConstraintSet.MATCH_CONSTRAINT);
            uploadComponentSet.applyTo(nestedLayout);

            uploadComponentList.add(uploadComponent);
        } catch (Exception e) {

        }
        return uploadComponent;

    }

    /**
     * Builds a terms view that takes no data from the component; the inputs only decide where it
     * is placed. It spans the full width with no side margins and is listed after layout.
     */
    public TermsComponent AddSingleTermsComponent(ConstraintLayout nestedLayout, Component component, View elementAdded, Context context, List<TermsComponent> termsComponentList) {
        TermsComponent termsComponent = null;
        try {
            termsComponent = new TermsComponent(context);
            termsComponent.setId(View.generateViewId());
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);

            termsComponent.setLayoutParams(layoutParams);
            nestedLayout.addView(termsComponent);

            ConstraintSet termsComponentSet = new ConstraintSet();
            termsComponentSet.clone(nestedLayout);
            if (elementAdded == nestedLayout) {   // first item

                termsComponentSet.connect(termsComponent.getId(), ConstraintSet.TOP, elementAdded.getId(), ConstraintSet.TOP, 18);
            } else { // second or further item
                termsComponentSet.connect(termsComponent.getId(), ConstraintSet.TOP, elementAdded.getId(), ConstraintSet.BOTTOM, 8);
            }
            termsComponentSet.connect(termsComponent.getId(), ConstraintSet.LEFT, nestedLayout.getId(), ConstraintSet.LEFT, 0);
            termsComponentSet.connect(termsComponent.getId(), ConstraintSet.RIGHT, nestedLayout.getId(), ConstraintSet.RIGHT, 0);
            termsComponentSet.constrainWidth(termsComponent.getId(), ConstraintSet.MATCH_CONSTRAINT);
            termsComponentSet.applyTo(nestedLayout);
            termsComponentList.add(termsComponent);
        } catch (Exception e) {

        }
        return termsComponent;

    }




    /**
     * Builds an action button. Its text, action type, referred step, status update, confirmation
     * title and message, and analytics tracking are each applied only when present. With step END
     * the button is tied to the layout's bottom instead of to the previous view. The add to the
     * caller's list sits outside the try, so it runs even after a logged failure; if the
     * constructor itself threw, null is added.
     */
    public ActionComponent AddSingleAction(ConstraintLayout nestedConstraint, Component component, View lastElementAdded, Activity context, List<ActionComponent> actionComponentList, String step) {

        ActionComponent actionComponent = null;
        try {

            actionComponent = new ActionComponent(context);

            actionComponent.setId(View.generateViewId());

            if (component.getDescription() != null) {
                actionComponent.setActionButtonText(component.getDescription());
            }

            if (component.getActionType() != null) {
                actionComponent.setActionType(component.getActionType());
            }

            if (component.getStep() != null) {
                actionComponent.setRefferingStep(component.getStep());
            }
            if (component.getStatus() != null) {
                actionComponent.setStatusForUpdate(component.getStatus());
            }
            if (component.getConfirmationMessage() != null) {
                actionComponent.setConfirmationMessage(component.getConfirmationMessage().getTitle(), component.getConfirmationMessage().getMessage());
            }

            // Tracking also sets the user's getUserCRODS value, and it wraps the single tracking
            // entry in a one-element list used as the metadata.
            if (component.getTracking() != null) {
                actionComponent.setAnalyticsActionType(component.getTracking().getEvent_type());
                actionComponent.setCrodsID(getIagApplication().getUserCRODS());
                List<AnalyticsTracking> tracking = new ArrayList<>();
                tracking.add(component.getTracking());
                actionComponent.setMetaData(tracking);
            }

            // A width of 0 is the value of MATCH_CONSTRAINT, so the button fills the space between
            // its 18-pixel side margins.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                    0,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
            );
            actionComponent.setLayoutParams(layoutParams);
            nestedConstraint.addView(actionComponent);

            ConstraintSet actionComponentSet = new ConstraintSet();
            actionComponentSet.clone(nestedConstraint);
            // For END only a bottom link is made, 18 above the layout's bottom, and
            // lastElementAdded is ignored, so the button sits at the bottom whatever came before
            // it. A null step throws here after addView, which leaves the button in the layout
            // without constraints.
            if(step.equals("END")) {
                actionComponentSet.connect(actionComponent.getId(), ConstraintSet.BOTTOM, nestedConstraint.getId(), ConstraintSet.BOTTOM, 18);
            } else {
                // Otherwise the first-item rule matches the other builders, except that the gap
                // below a previous view is 18 instead of 8.
                if (nestedConstraint == lastElementAdded) {   // first item
                    actionComponentSet.connect(actionComponent.getId(), ConstraintSet.TOP, lastElementAdded.getId(), ConstraintSet.TOP, 18);
                } else { // second or further item
                    actionComponentSet.connect(actionComponent.getId(), ConstraintSet.TOP, lastElementAdded.getId(), ConstraintSet.BOTTOM, 18);
                }
            }
            actionComponentSet.connect(actionComponent.getId(), ConstraintSet.LEFT, nestedConstraint.getId(), ConstraintSet.LEFT, 18);
            actionComponentSet.connect(actionComponent.getId(), ConstraintSet.RIGHT, nestedConstraint.getId(), ConstraintSet.RIGHT, 18);
            actionComponentSet.applyTo(nestedConstraint);

        } catch (Exception e) {
            Log.e("ActionComponentError", e.getMessage());
        }
        // This runs whether or not the try succeeded, so the list can hold a button without
        // constraints, or null if construction failed.
        actionComponentList.add(actionComponent);
        return actionComponent;
    }


}
