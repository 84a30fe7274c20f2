// Stand-in for com.bazaarvoice.bvandroidsdk.Review (the Bazaarvoice SDK is not served). One review, as kept in
// the stand-in's data file; the field names are the file's keys. submissionTime is ISO-8601 UTC
// ("2024-05-01T10:00:00Z").
package com.bazaarvoice.bvandroidsdk;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class Review {
    private String id;
    private String userNickname;
    private String userLocation;
    private String title;
    private String reviewText;
    private String submissionTime;
    private int rating;
    private Boolean isRecommended;
    private boolean isSyndicated;
    private int totalPositiveFeedbackCount;
    private int totalNegativeFeedbackCount;
    private List<ContextDataValue> contextDataValues;
    private SyndicatedSource syndicationSource;
    private List<Video> videos;
    private List<Photo> photos;

    public String getId() {
        return id;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public String getUserLocation() {
        return userLocation;
    }

    public String getTitle() {
        return title;
    }

    public String getReviewText() {
        return reviewText;
    }

    public Date getSubmissionDate() {
        if (submissionTime == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(submissionTime);
        } catch (ParseException e) {
            return null;
        }
    }

    public int getRating() {
        return rating;
    }

    public Boolean getRecommended() {
        return isRecommended;
    }

    public boolean getSyndicated() {
        return isSyndicated;
    }

    public int getTotalPositiveFeedbackCount() {
        return totalPositiveFeedbackCount;
    }

    public int getTotalNegativeFeedbackCount() {
        return totalNegativeFeedbackCount;
    }

    public List<ContextDataValue> getContextDataValueList() {
        return contextDataValues;
    }

    public SyndicatedSource getSyndicatedSource() {
        return syndicationSource;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    void addFeedback(boolean positive) {
        if (positive) {
            totalPositiveFeedbackCount++;
        } else {
            totalNegativeFeedbackCount++;
        }
    }
}
