/*
 * Shows a nearby filter for gender, time and age, pre-selected from the filter MeService has
 * stored. On confirm it writes any change back and posts a FilterChangedEvent. Gender and time
 * live only as the selected state of their option views, and age as the spinner position. Clicks
 * flip that state, and confirm reads it back through the getters. The intent's boolean flag extra,
 * false by default, drives ViewVisibleUtils.setVisibleGone over the time and age controls.
 */
package com.lanvalix.md.main.nearby.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;

import base.sys.report.AnalyticsAgent;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvalix.R;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.md.base.event.FilterChangedEvent;
import com.lanvalix.md.base.ui.ActivityToolbarUtils;
import com.lanvalix.md.base.ui.MDBaseNormalActivity;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.filter.AgeFilter;
import com.lanvalix.model.vo.filter.NearbyFilter;
import com.lanvalix.model.vo.filter.TimeFilter;
import com.lanvalix.model.vo.user.Gendar;
import com.lanvalix.tools.ResourceUtils;

import widget.ui.view.utils.ViewVisibleUtils;

public class MDMainFilterActivity extends MDBaseNormalActivity {

	@BindView(R.id.id_gender_all)
	View genderAllView;
	@BindView(R.id.id_gender_male)
	View genderMaleView;
	@BindView(R.id.id_gender_female)
	View genderFemaleView;
	@BindView(R.id.id_time_3d)
	View time3dView;
	@BindView(R.id.id_time_1d)
	View time1dView;
	@BindView(R.id.id_time_1h)
	View time1hView;
	@BindView(R.id.id_filter_time_title_tv)
	View filterTimeTitleView;
	@BindView(R.id.id_filter_time_view)
	View filterTimeView;
	@BindView(R.id.id_filter_age_title_tv)
	View filterAgaTitleTv;
	@BindView(R.id.spinner_age)
	AppCompatSpinner ageSpinner;

	/**
	 * Read once in onCreate and used only to toggle the time and age controls.
	 */
	private boolean showTimeFilter;

	/**
	 * These three hold the filter as loaded at start, not the live choice. Clicks never update
	 * them, so onFilterConfirm compares the views against them to detect a change.
	 */
	private Gendar selectedGendar = Gendar.All;
	private AgeFilter selectedAgeFilter = AgeFilter.AGE_ALL;
	private TimeFilter selectedTimeFilter = TimeFilter.LESS_THAN_THREE_DAY;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityToolbarUtils.setWindowGravity(this, Gravity.BOTTOM);
		ActivityToolbarUtils.setWindowDimAmount(this, 0.1f);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_md_main_filer);
		showTimeFilter = getIntent().getBooleanExtra("flag", false);

		// Must run after setContentView, because it reads the option views from the layout.
		initFilterState();
	}

	/**
	 * 初始化筛选条件状态
	 */
	private void initFilterState() {
		AnalyticsAgent.onEvent("DISCOVER_FILTER_CLICK");
		NearbyFilter filter = MeService.getNearbyFilter();

		// Time and age are taken as stored. A time value outside the three handled cases leaves no
		// time view selected, and confirm then reads that as LESS_THAN_THREE_DAY.
		selectedTimeFilter = filter.timeFilter;

		// UNKNOWN 不作为选中项，保持默认的 All
		if(filter.gendar != Gendar.UNKNOWN){
			selectedGendar = filter.gendar;
		}
		selectedAgeFilter = filter.ageFilter;

		setGendarSelection(selectedGendar);
		setTimeFilterSelection(selectedTimeFilter);

		String[] ageFilterKeys = ResourceUtils.getStringArray(R.array.filter_age);
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, R.layout.item_nearby_filter_spinner, ageFilterKeys);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		ageSpinner.setAdapter(spinnerAdapter);
		// This selection comes after setAdapter so that the position refers to the filter_age
		// entries.
		setAgeFilterSelection(selectedAgeFilter);

		if (ActivityToolbarUtils.isRtl((Context) this)) {
			ageSpinner.setBackgroundResource(R.drawable.bg_filter_spinner_ar);
		} else {
			ageSpinner.setBackgroundResource(R.drawable.bg_filter_spinner);
		}

		ViewVisibleUtils.setVisibleGone(showTimeFilter, filterTimeTitleView, filterTimeView, filterAgaTitleTv, ageSpinner);
	}

	/**
	 * Inverse of getAgeFilter. Positions 0 to 4 must follow the order of the filter_age array,
	 * with AGE_ALL last at 4; changing either mapping means changing both.
	 */
	private void setAgeFilterSelection(AgeFilter ageFilter) {
		switch (ageFilter){
			case AGE_BETWEEN_18_22:
				ageSpinner.setSelection(0);
				break;
			case AGE_BETWEEN_22_25:
				ageSpinner.setSelection(1);
				break;
			case AGE_BETWEEN_25_30:
				ageSpinner.setSelection(2);
				break;
			case AGE_BETWEEN_30:
				ageSpinner.setSelection(3);
				break;
			case AGE_ALL:
				ageSpinner.setSelection(4);
				break;
		}
	}

	/**
	 * Exactly one time view ends up selected for each handled value; any other value leaves the
	 * views as they were.
	 */
	private void setTimeFilterSelection(TimeFilter timeFilter) {
		switch (timeFilter){
			case LESS_THAN_ONE_DAY:
				time1dView.setSelected(true);
				time3dView.setSelected(false);
				time1hView.setSelected(false);
				break;
			case LESS_THAN_THREE_DAY:
				time3dView.setSelected(true);
				time1dView.setSelected(false);
				time1hView.setSelected(false);
				break;
			case LESS_THAN_ONE_HOUR:
				time1hView.setSelected(true);
				time1dView.setSelected(false);
				time3dView.setSelected(false);
				break;
		}
	}

	/**
	 * Same one-of-three pattern for gender. UNKNOWN is kept out by initFilterState, and an
	 * unlisted value changes nothing.
	 */
	private void setGendarSelection(Gendar gendar) {
		switch (gendar){
			case All:
				genderAllView.setSelected(true);
				genderMaleView.setSelected(false);
				genderFemaleView.setSelected(false);
				break;
			case Female:
				genderAllView.setSelected(false);
				genderMaleView.setSelected(false);
				genderFemaleView.setSelected(true);
				break;
			case Male:
				genderAllView.setSelected(false);
				genderMaleView.setSelected(true);
				genderFemaleView.setSelected(false);
				break;
		}
	}

	/**
	 * Only updates the views; nothing is saved until confirm.
	 */
	@OnClick({R.id.id_gender_all, R.id.id_gender_male, R.id.id_gender_female})
	public void onGenderFilter(View view) {
		switch (view.getId()){
			case R.id.id_gender_all:
				setGendarSelection(Gendar.All);
				break;
			case R.id.id_gender_male:
				setGendarSelection(Gendar.Male);
				break;
			case R.id.id_gender_female:
				setGendarSelection(Gendar.Female);
				break;
		}
	}

	@OnClick({R.id.id_time_3d, R.id.id_time_1d, R.id.id_time_1h})
	public void onTimeFilter(View view) {
		switch (view.getId()){
			case R.id.id_time_3d:
				setTimeFilterSelection(TimeFilter.LESS_THAN_THREE_DAY);
				break;
			case R.id.id_time_1d:
				setTimeFilterSelection(TimeFilter.LESS_THAN_ONE_DAY);
				break;
			case R.id.id_time_1h:
				setTimeFilterSelection(TimeFilter.LESS_THAN_ONE_HOUR);
				break;
		}
	}

	@OnClick(R.id.id_filter_confirm_ll)
	public void onFilterConfirm() {

		FilterChangedEvent event = new FilterChangedEvent(0);
		
		// Example: a stored UNKNOWN gender is shown as All. Confirming with All gives no gender
		// change, so UNKNOWN stays stored unless time or age also changed.
		Gendar gendar = getSelectedGendar();
		boolean isGenderChanged = (gendar != selectedGendar);
		event.setGenderChanged(isGenderChanged);

		TimeFilter timeFilter = getSelectedTimeFilter();
		// Each flag folds in the one before, so isAgeFilterChanged is true when any of gender,
		// time or age differs. Example: loaded Male, 3 days, AGE_ALL and confirmed Male, 1 hour,
		// AGE_ALL gives gender false, time true, overall true.
		boolean isTimeFilterChanged = (isGenderChanged || (timeFilter != selectedTimeFilter));

		AgeFilter ageFilter = getAgeFilter();
		boolean isAgeFilterChanged = (isTimeFilterChanged || (ageFilter != selectedAgeFilter));
		event.setFilterChanged(isAgeFilterChanged);

		// Only a change writes a new NearbyFilter and logs the result event; the event is posted
		// and the screen closes either way.
		if(isAgeFilterChanged){
			NearbyFilter nearbyFilter = new NearbyFilter();
			nearbyFilter.gendar = gendar;
			nearbyFilter.ageFilter = ageFilter;
			nearbyFilter.timeFilter = timeFilter;
			MeService.setNearbyFilter(nearbyFilter);
			AnalyticsAgent.onEvent("DISCOVER_FILTER_RESULT_CLICK");
		}

		EventBus.post(event);
		finish();
	}

	/**
	 * 获取当前年龄段选择
	 */
	private AgeFilter getAgeFilter() {
		AgeFilter ageFilter = AgeFilter.AGE_ALL;
		// Positions 0 to 3 map to age ranges. Position 4, and any other position such as -1 for no
		// selection, falls back to AGE_ALL.
		switch (ageSpinner.getSelectedItemPosition()) {
			case 0:
				ageFilter = AgeFilter.AGE_BETWEEN_18_22;
				break;
			case 1:
				ageFilter = AgeFilter.AGE_BETWEEN_22_25;
				break;
			case 2:
				ageFilter = AgeFilter.AGE_BETWEEN_25_30;
				break;
			case 3:
				ageFilter = AgeFilter.AGE_BETWEEN_30;
				break;
		}
		return ageFilter;
	}

	/**
	 * 获取当前性别选择
	 */
	private Gendar getSelectedGendar() {
		// Male is checked before female; with neither selected, All is returned without consulting
		// genderAllView.
		Gendar gendar = Gendar.All;
		if (genderMaleView.isSelected()) {
			gendar = Gendar.Male;
		} else if (genderFemaleView.isSelected()) {
			gendar = Gendar.Female;
		}
		return gendar;
	}

	/**
	 * 获取当前时间段选择
	 */
	private TimeFilter getSelectedTimeFilter() {
		// Falls back to LESS_THAN_THREE_DAY when neither the 1d nor the 1h view is selected, so
		// time3dView is never read.
		TimeFilter timeFilter = TimeFilter.LESS_THAN_THREE_DAY;

		if (time1dView.isSelected()) {
			timeFilter = TimeFilter.LESS_THAN_ONE_DAY;
		} else if (time1hView.isSelected()) {
			timeFilter = TimeFilter.LESS_THAN_ONE_HOUR;
		}

		return timeFilter;
	}
	
	@Override
	public void finish() {
		super.finish();
		// No enter animation for the screen below; this one slides out downward. This applies to
		// every finish, including after confirm.
		overridePendingTransition(0, R.anim.slide_out_bottom);
	}
}
