package com.dortatia.android.interactor

import com.dortatia.android.network.DortatiaClient
import com.dortatia.android.network.dto.SectionsResponse
import com.dortatia.android.sections.model.frame.SearchResultsFrameV1Model
import java.io.InvalidObjectException
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

/**
 * A search results interactor responsible for fetching the [SearchResultsFrameV1Model]
 * for a given search term.
 */
class SearchResultsInteractor {
    /**
     * The service is looked up once, when the interactor is created.
     */
    private val service: DortatiaClient.DortatiaService = DortatiaClient.getService()

    /**
     * Fetch the sections for the desired search term and post them back via the callback.
     *
     * @param searchTerm the term used by the user to search
     * @param callback lambda for returning the search result
     */
    fun getSearchResults(searchTerm: String, callback: (result: Result)->Unit) {
        service.getSearchResults(searchTerm, object : Callback<SectionsResponse> {
            override fun success(sectionsResponse: SectionsResponse, response: Response) {
                // The frame is read from the nested response object, not directly from the
                // SectionsResponse.
                val results = sectionsResponse.response.section
                // Any other frame type is reported as an Error wrapping an InvalidObjectException.
                // The caller then handles one failure path for both transport and shape problems.
                if (results is SearchResultsFrameV1Model) {
                    callback(Result.Success(results))
                } else {
                    callback(Result.Error(searchTerm, InvalidObjectException("Results sections should exist in a SearchResultsFrameV1Model.")))
                }
            }
            override fun failure(error: RetrofitError) {
                // The search term is kept with the error so the caller knows which query failed.
                callback(Result.Error(searchTerm, error))
            }
        })
    }

    /**
     * [sealed] class containing possible results of the [getSearchResults] method, be it [Success] or [Error].
     */
    sealed class Result {
        /**
         * A [Result] subclass containing the parsed [SearchResultsFrameV1Model]
         * sent back from the service in response to a search query.
         */
        data class Success(val searchResults: SearchResultsFrameV1Model) : Result()

        /**
         * A [Result] subclass containing the submitted search query that generated the error
         * and the [error] that was encountered when processing the request.
         */
        data class Error(val searchTerm: String, val error: Exception) : Result()
    }
}
