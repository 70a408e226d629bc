/*
 * Editable form of a profile that toEntity copies into a new Profile, filling defaults for race,
 * gender and status where the draft leaves them empty. Later changes to the draft's fields do not
 * reach the returned Profile, but each Date object is handed over by reference, so the draft and
 * entity share it.
 */
package app.loyalty.auth;

import java.util.Date;

public final class ProfileDraft {
    
    public String fullName;
    public String nickname;
    public String phone;
    public String email;
    public String addressLine1;
    public String addressLine2;
    public String postcode;
    public String city;
    public String state;
    public String country;
    public String occupation;
    public String employer;
    public Race race;
    public Gender gender;
    public Date dateOfBirth;
    public Date lastUpdated;
    public double heightCm;
    public double weightKg;
    public Date appointmentDate;
    public int visitCount;
    public double systolicBp;
    public double diastolicBp;
    public double restingPulse;
    public double bodyFatPercent;
    public double muscleMass;
    public double boneMass;
    public double waterPercent;
    public String remarks;
    public Date reviewDate;
    public boolean active;
    public long createdAt;
    public String status;
    public String reference;
    public boolean verified;

    public Profile toEntity() {
        Profile entity = new Profile();

        entity.fullName = fullName;
        entity.nickname = nickname;
        entity.phone = phone;
        entity.email = email;
        entity.addressLine1 = addressLine1;
        entity.addressLine2 = addressLine2;
        entity.postcode = postcode;
        entity.city = city;
        entity.state = state;
        entity.country = country;
        entity.occupation = occupation;
        entity.employer = employer;
        // A null race or gender becomes NOT_SPECIFIED, so the entity never holds null for either.
        entity.race = (race != null) ? race : Race.NOT_SPECIFIED;
        entity.gender = (gender != null) ? gender : Gender.NOT_SPECIFIED;
        entity.lastUpdated = lastUpdated;


        entity.createdAt = createdAt;


        // Status falls back to NEW when null, empty or only whitespace; e.g. "  " trims to empty
        // and gives NEW, while " x " is kept with its spaces.
        entity.status = (status != null && !status.trim().isEmpty()) ? status : "NEW";
        entity.reference = reference;
        entity.verified = verified;

        // The draft's primitive height and weight are boxed here, so the entity gets 0.0 rather
        // than null when they were never set.
        entity.heightCm = heightCm;
        entity.weightKg = weightKg;
        entity.appointmentDate = appointmentDate;
        entity.visitCount = visitCount;
        entity.systolicBp = systolicBp;
        entity.diastolicBp = diastolicBp;
        entity.restingPulse = restingPulse;
        entity.bodyFatPercent = bodyFatPercent;
        entity.muscleMass = muscleMass;
        entity.boneMass = boneMass;
        entity.waterPercent = waterPercent;
        entity.dateOfBirth = dateOfBirth;
        entity.remarks = remarks;
        entity.reviewDate = reviewDate;
        entity.active = active;
        
        return entity;
    }
}
