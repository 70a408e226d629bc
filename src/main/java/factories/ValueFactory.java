/*
 * Copies an app-control reply field by field into a new DialogContent. Each of the five sections
 * is filled only when the reply carries it, so an absent section leaves the matching DialogContent
 * field as it was created. The two maintenance notices go through one helper that builds a
 * LinkInfo, while the two update notices are copied into their own types. Values pass unchanged,
 * with no checks and no version comparison.
 */
package factories;

import app.dialogs.DialogContent;
import app.dialogs.LinkInfo;
import app.dialogs.TimeRange;
import com.obtevia.appcontrol.repository.service.dto.AndroidAppVersion;
import com.obtevia.appcontrol.repository.service.dto.AppControlResponse;
import com.obtevia.appcontrol.repository.service.dto.MaintenanceNotice;
import com.obtevia.appcontrol.repository.service.dto.OutdateNotice;
import com.obtevia.appcontrol.repository.service.dto.UnderMaintenanceNotice;
import com.obtevia.appcontrol.repository.service.dto.VersionAvailableNotice;
import contacts.ContactDetails;
import core.AppComponent;
import io.reactivex.functions.Function;

/**
 * Merged mapper; kind 21 turns an app-control reply into the DialogContent the splash gate shows:
 * forced update (settings), optional update (details), under maintenance (secondaryLink),
 * scheduled maintenance (primaryLink) and the minimum/latest version codes (timeRange).
 */
public final class ValueFactory implements Function<AppControlResponse, DialogContent> {
    public final int kind;

    public ValueFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public DialogContent apply(AppControlResponse response) {
        // A fresh object on each call, so returned contents share no state.
        DialogContent content = new DialogContent();
        // response must not be null; a null reply throws here.
        OutdateNotice outdate = response.getApplicationOutdate();
        if (outdate != null) {
            // Forced update: the description becomes the message and the read-more text becomes
            // the button label.
            AppComponent settings = new AppComponent();
            settings.title = outdate.getTitle();
            settings.message = outdate.getDescription();
            settings.url = outdate.getReadMoreUrl();
            settings.urlLabel = outdate.getReadMoreText();
            content.settings = settings;
        }
        VersionAvailableNotice available = response.getVersionAvailable();
        if (available != null) {
            ContactDetails details = new ContactDetails();
            // The optional update's title is stored as name.
            details.name = available.getTitle();
            details.message = available.getDescription();
            details.url = available.getReadMoreUrl();
            details.urlLabel = available.getReadMoreText();
            content.details = details;
        }
        UnderMaintenanceNotice under = response.getUnderMaintenance();
        if (under != null) {
            // isActive carries over as enabled, so a reply may hold a maintenance notice that is
            // not in force.
            content.secondaryLink = link(under.getTitle(), under.getDescription(), under.getReadMoreUrl(),
                    under.getReadMoreText(), under.isActive());
        }
        MaintenanceNotice scheduled = response.getScheduledMaintenance();
        if (scheduled != null) {
            content.primaryLink = link(scheduled.getTitle(), scheduled.getDescription(), scheduled.getReadMoreUrl(),
                    scheduled.getReadMoreText(), scheduled.isActive());
        }
        AndroidAppVersion android = response.getAndroid();
        if (android != null) {
            // startTime holds the minimum version code and endTime the latest, both copied
            // unchanged.
            TimeRange range = new TimeRange();
            range.startTime = android.getMinimumVersion();
            range.endTime = android.getLatestVersion();
            content.timeRange = range;
        }
        return content;
    }

    private static LinkInfo link(String title, String description, String url, String actionLabel, boolean enabled) {
        // Plain field copy; null arguments stay null.
        LinkInfo link = new LinkInfo();
        link.title = title;
        link.description = description;
        link.url = url;
        link.actionLabel = actionLabel;
        link.enabled = enabled;
        return link;
    }
}
