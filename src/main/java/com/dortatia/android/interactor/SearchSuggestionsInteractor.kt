package com.dortatia.android.interactor

import com.dortatia.android.network.DortatiaClient
import com.dortatia.android.network.dto.SectionsResponse
import com.dortatia.android.sections.model.frame.OneColumnFrameV1Model
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel
import java.io.InvalidObjectException
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

/**
 * A search suggestions interactor responsible for fetching a list of panels which represent search suggestions.
 */
class SearchSuggestionsInteractor(private val service: DortatiaClient.DortatiaService) {

    /**
     * Fetch the sections for the desired search terms and post them back via the callback.
     *
     * @param searchTerm The term used to search
     * @param callback Lambda for returning the search result
     */
    fun getSuggestions(searchTerm: String, callback: (result: Result) -> Unit) {
        // The service is supplied through the constructor, so the caller chooses which instance to
        // use.
        service.getSearchSuggestions(searchTerm, object : Callback<SectionsResponse> {
            override fun success(sectionsResponse: SectionsResponse, response: Response) {
                // The frame is read directly from the SectionsResponse.
                val frame = sectionsResponse.section
                // Only a OneColumnFrameV1Model is accepted. Its child sections become the
                // suggestion list, which may be empty.
                if (frame is OneColumnFrameV1Model) {
                    val suggestions = frame.sections
                    callback(Result.Success(searchTerm, suggestions))
                } else {
                    // A frame of the wrong type is turned into an Error, so callers never receive
                    // suggestions they cannot render.
                    val exception = InvalidObjectException("Suggestion sections should exist in a OneColumnFrameV1Model.")
                    callback(Result.Error(searchTerm, exception))
                }
            }

            override fun failure(error: RetrofitError) {
                callback(Result.Error(searchTerm, error))
            }
        })
    }

    /**
     * Possible results of the [getSuggestions] method, be it [Success] or [Error].
     */
    sealed class Result {

        /**
         * A Result subclass holding the suggestion panels and the term they were requested for, so
         * a caller can match them to its query.
         */
        data class Success(val searchTerm: String, val suggestionSections: List<FullWidthModel>) : Result()

        /**
         * A [Result] subclass containing the submitted search query that generated the error
         * and the [error] that was encountered when processing the request.
         */
        data class Error(val searchTerm: String, val error: Exception) : Result()
    }
}
