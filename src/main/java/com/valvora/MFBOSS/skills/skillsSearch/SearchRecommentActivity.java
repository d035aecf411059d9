package com.valvora.MFBOSS.skills.skillsSearch;

import com.valvora.MFBOSS.Search_recommend;

/**
 * People search results, opened from the skills search: the people search of Search_recommend.
 */
public class SearchRecommentActivity extends Search_recommend {
}
