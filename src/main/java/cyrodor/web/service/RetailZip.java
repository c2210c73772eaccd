/*
 * Holds thirty bean properties (twenty-one strings, two Calendar values, an int, a double, two
 * booleans, two Integers and a Boolean) behind getter and setter pairs, and describes them to
 * Apache Axis so it can map the bean to and from XML. The static initializer first fills a table
 * of names by passing each entry through xorToChars and then xorToString, and then uses that table
 * to build one TypeDesc with an XML type and thirty element descriptors. getTypeDesc,
 * getSerializer and getDeserializer all share that one static metadata object. Because the JVM
 * runs the static initializer before any static method, the metadata is in place by the time Axis
 * asks for it. equals and hashCode cover every property and use per-instance flags to cut off
 * re-entrant calls.
 */
package cyrodor.web.service;

/**
 * Implementing java.io.Serializable lets instances be written with standard Java serialization as
 * well as through the Axis bean (de)serializers. The static metadata and string table are static,
 * so they are not part of an instance's serialized state.
 */
public class RetailZip  implements java.io.Serializable {
    private String name;

    private String rzUID;

    private String rzKey;

    private String kodekey;

    private String version;

    /**
     * Stored by reference, like dateModified: if a caller later changes the Calendar it passed in,
     * this object's equals and hashCode results change with it.
     */
    private java.util.Calendar dateCreated;

    private java.util.Calendar dateModified;

    /**
     * Primitive int, so it is 0 unless set, and equals and hashCode use it directly with no null
     * case.
     */
    private int sellingOption;

    /**
     * Primitive double, defaulting to 0.0. equals compares it with ==, and hashCode hashes it
     * through Double.
     */
    private double price;

    private String currencyCode;

    private String returnURL;

    private String UPC;

    private String ISRC;

    private String ISBN;

    private String status;

    /**
     * This primitive flag and isFPSEnabled below are false unless set. Their getters are named
     * isIsPPEnabled and isIsFPSEnabled, because bean introspection takes the property name from
     * what follows the "is" prefix.
     */
    private boolean isPPEnabled;

    private boolean isFPSEnabled;

    private String PPEmail;

    private String PPUsername;

    private String PPPassword;

    private String PPSignature;

    private String FPSEmail;

    private String FPSTokenRecipient;

    private String FPSTokenSplitPayments;

    /**
     * Boxed, so unlike sellingOption it can be null. A null here adds nothing to hashCode and only
     * equals another null in equals.
     */
    private Integer affiliateCount;

    private String devPayProductToken;

    private String bucketName;

    /**
     * Boxed Boolean, so it can hold null as a third state besides true and false. Code that
     * unboxes getKreditsEnabled() into a boolean throws NullPointerException when it is null.
     */
    private Boolean kreditsEnabled;

    private Integer kreditsAmount;

    private String storageLocation;

    /**
     * Leaves every reference property null, sellingOption 0, price 0.0 and both flags false.
     * Axis's BeanDeserializer builds the object through this no-argument constructor and then
     * fills it with the setters, so removing it would break deserialization.
     */
    public RetailZip() {
    }

    /**
     * Takes all thirty properties in field order and stores them without checks, so nulls and any
     * numeric values are accepted as given. Callers must keep the argument order exactly, because
     * many neighbouring parameters share the String type and a swap would still compile.
     */
    public RetailZip(
           String name,
           String rzUID,
           String rzKey,
           String kodekey,
           String version,
           java.util.Calendar dateCreated,
           java.util.Calendar dateModified,
           int sellingOption,
           double price,
           String currencyCode,
           String returnURL,
           String UPC,
           String ISRC,
           String ISBN,
           String status,
           boolean isPPEnabled,
           boolean isFPSEnabled,
           String PPEmail,
           String PPUsername,
           String PPPassword,
           String PPSignature,
           String FPSEmail,
           String FPSTokenRecipient,
           String FPSTokenSplitPayments,
           Integer affiliateCount,
           String devPayProductToken,
           String bucketName,
           Boolean kreditsEnabled,
           Integer kreditsAmount,
           String storageLocation) {
           // Each assignment keeps the caller's reference, including the two Calendar objects, so
           // no defensive copy is made.
           this.name = name;
           this.rzUID = rzUID;
           this.rzKey = rzKey;
           this.kodekey = kodekey;
           this.version = version;
           this.dateCreated = dateCreated;
           this.dateModified = dateModified;
           this.sellingOption = sellingOption;
           this.price = price;
           this.currencyCode = currencyCode;
           this.returnURL = returnURL;
           this.UPC = UPC;
           this.ISRC = ISRC;
           this.ISBN = ISBN;
           this.status = status;
           this.isPPEnabled = isPPEnabled;
           this.isFPSEnabled = isFPSEnabled;
           this.PPEmail = PPEmail;
           this.PPUsername = PPUsername;
           this.PPPassword = PPPassword;
           this.PPSignature = PPSignature;
           this.FPSEmail = FPSEmail;
           this.FPSTokenRecipient = FPSTokenRecipient;
           this.FPSTokenSplitPayments = FPSTokenSplitPayments;
           this.affiliateCount = affiliateCount;
           this.devPayProductToken = devPayProductToken;
           this.bucketName = bucketName;
           this.kreditsEnabled = kreditsEnabled;
           this.kreditsAmount = kreditsAmount;
           this.storageLocation = storageLocation;
    }


    /**
     * Gets the name value for this RetailZip.
     * 
     * @return name
     */
    public String getName() {
        return name;
    }


    /**
     * Sets the name value for this RetailZip.
     * 
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }


    /**
     * Gets the rzUID value for this RetailZip.
     * 
     * @return rzUID
     */
    public String getRzUID() {
        return rzUID;
    }


    /**
     * Sets the rzUID value for this RetailZip.
     * 
     * @param rzUID
     */
    public void setRzUID(String rzUID) {
        this.rzUID = rzUID;
    }


    /**
     * Gets the rzKey value for this RetailZip.
     * 
     * @return rzKey
     */
    public String getRzKey() {
        return rzKey;
    }


    /**
     * Sets the rzKey value for this RetailZip.
     * 
     * @param rzKey
     */
    public void setRzKey(String rzKey) {
        this.rzKey = rzKey;
    }


    /**
     * Gets the kodekey value for this RetailZip.
     * 
     * @return kodekey
     */
    public String getKodekey() {
        return kodekey;
    }


    /**
     * Sets the kodekey value for this RetailZip.
     * 
     * @param kodekey
     */
    public void setKodekey(String kodekey) {
        this.kodekey = kodekey;
    }


    /**
     * Gets the version value for this RetailZip.
     * 
     * @return version
     */
    public String getVersion() {
        return version;
    }


    /**
     * Sets the version value for this RetailZip.
     * 
     * @param version
     */
    public void setVersion(String version) {
        this.version = version;
    }


    /**
     * Gets the dateCreated value for this RetailZip.
     * 
     * @return dateCreated
     */
    public java.util.Calendar getDateCreated() {
        return dateCreated;
    }


    /**
     * Sets the dateCreated value for this RetailZip.
     * 
     * @param dateCreated
     */
    public void setDateCreated(java.util.Calendar dateCreated) {
        // The Calendar is kept as passed. Mutating it afterwards changes what getDateCreated
        // returns and how equals and hashCode see this object.
        this.dateCreated = dateCreated;
    }


    /**
     * Gets the dateModified value for this RetailZip.
     * 
     * @return dateModified
     */
    public java.util.Calendar getDateModified() {
        return dateModified;
    }


    /**
     * Sets the dateModified value for this RetailZip.
     * 
     * @param dateModified
     */
    public void setDateModified(java.util.Calendar dateModified) {
        this.dateModified = dateModified;
    }


    /**
     * Gets the sellingOption value for this RetailZip.
     * 
     * @return sellingOption
     */
    public int getSellingOption() {
        return sellingOption;
    }


    /**
     * Sets the sellingOption value for this RetailZip.
     * 
     * @param sellingOption
     */
    public void setSellingOption(int sellingOption) {
        this.sellingOption = sellingOption;
    }


    /**
     * Gets the price value for this RetailZip.
     * 
     * @return price
     */
    public double getPrice() {
        return price;
    }


    /**
     * Sets the price value for this RetailZip.
     * 
     * @param price
     */
    public void setPrice(double price) {
        this.price = price;
    }


    /**
     * Gets the currencyCode value for this RetailZip.
     * 
     * @return currencyCode
     */
    public String getCurrencyCode() {
        return currencyCode;
    }


    /**
     * Sets the currencyCode value for this RetailZip.
     * 
     * @param currencyCode
     */
    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }


    /**
     * Gets the returnURL value for this RetailZip.
     * 
     * @return returnURL
     */
    public String getReturnURL() {
        return returnURL;
    }


    /**
     * Sets the returnURL value for this RetailZip.
     * 
     * @param returnURL
     */
    public void setReturnURL(String returnURL) {
        this.returnURL = returnURL;
    }


    /**
     * Gets the UPC value for this RetailZip.
     * 
     * @return UPC
     */
    public String getUPC() {
        return UPC;
    }


    /**
     * Sets the UPC value for this RetailZip.
     * 
     * @param UPC
     */
    public void setUPC(String UPC) {
        this.UPC = UPC;
    }


    /**
     * Gets the ISRC value for this RetailZip.
     * 
     * @return ISRC
     */
    public String getISRC() {
        return ISRC;
    }


    /**
     * Sets the ISRC value for this RetailZip.
     * 
     * @param ISRC
     */
    public void setISRC(String ISRC) {
        this.ISRC = ISRC;
    }


    /**
     * Gets the ISBN value for this RetailZip.
     * 
     * @return ISBN
     */
    public String getISBN() {
        return ISBN;
    }


    /**
     * Sets the ISBN value for this RetailZip.
     * 
     * @param ISBN
     */
    public void setISBN(String ISBN) {
        this.ISBN = ISBN;
    }


    /**
     * Gets the status value for this RetailZip.
     * 
     * @return status
     */
    public String getStatus() {
        return status;
    }


    /**
     * Sets the status value for this RetailZip.
     * 
     * @param status
     */
    public void setStatus(String status) {
        this.status = status;
    }


    /**
     * Gets the isPPEnabled value for this RetailZip.
     * 
     * @return isPPEnabled
     */
    public boolean isIsPPEnabled() {
        // The getter name follows the boolean bean pattern "is" plus the property name, so the
        // property the introspector sees is isPPEnabled. Renaming it would change how tools that
        // rely on bean introspection see the property.
        return isPPEnabled;
    }


    /**
     * Sets the isPPEnabled value for this RetailZip.
     * 
     * @param isPPEnabled
     */
    public void setIsPPEnabled(boolean isPPEnabled) {
        this.isPPEnabled = isPPEnabled;
    }


    /**
     * Gets the isFPSEnabled value for this RetailZip.
     * 
     * @return isFPSEnabled
     */
    public boolean isIsFPSEnabled() {
        return isFPSEnabled;
    }


    /**
     * Sets the isFPSEnabled value for this RetailZip.
     * 
     * @param isFPSEnabled
     */
    public void setIsFPSEnabled(boolean isFPSEnabled) {
        this.isFPSEnabled = isFPSEnabled;
    }


    /**
     * Gets the PPEmail value for this RetailZip.
     * 
     * @return PPEmail
     */
    public String getPPEmail() {
        return PPEmail;
    }


    /**
     * Sets the PPEmail value for this RetailZip.
     * 
     * @param PPEmail
     */
    public void setPPEmail(String PPEmail) {
        this.PPEmail = PPEmail;
    }


    /**
     * Gets the PPUsername value for this RetailZip.
     * 
     * @return PPUsername
     */
    public String getPPUsername() {
        return PPUsername;
    }


    /**
     * Sets the PPUsername value for this RetailZip.
     * 
     * @param PPUsername
     */
    public void setPPUsername(String PPUsername) {
        this.PPUsername = PPUsername;
    }


    /**
     * Gets the PPPassword value for this RetailZip.
     * 
     * @return PPPassword
     */
    public String getPPPassword() {
        return PPPassword;
    }


    /**
     * Sets the PPPassword value for this RetailZip.
     * 
     * @param PPPassword
     */
    public void setPPPassword(String PPPassword) {
        this.PPPassword = PPPassword;
    }


    /**
     * Gets the PPSignature value for this RetailZip.
     * 
     * @return PPSignature
     */
    public String getPPSignature() {
        return PPSignature;
    }


    /**
     * Sets the PPSignature value for this RetailZip.
     * 
     * @param PPSignature
     */
    public void setPPSignature(String PPSignature) {
        this.PPSignature = PPSignature;
    }


    /**
     * Gets the FPSEmail value for this RetailZip.
     * 
     * @return FPSEmail
     */
    public String getFPSEmail() {
        return FPSEmail;
    }


    /**
     * Sets the FPSEmail value for this RetailZip.
     * 
     * @param FPSEmail
     */
    public void setFPSEmail(String FPSEmail) {
        this.FPSEmail = FPSEmail;
    }


    /**
     * Gets the FPSTokenRecipient value for this RetailZip.
     * 
     * @return FPSTokenRecipient
     */
    public String getFPSTokenRecipient() {
        return FPSTokenRecipient;
    }


    /**
     * Sets the FPSTokenRecipient value for this RetailZip.
     * 
     * @param FPSTokenRecipient
     */
    public void setFPSTokenRecipient(String FPSTokenRecipient) {
        this.FPSTokenRecipient = FPSTokenRecipient;
    }


    /**
     * Gets the FPSTokenSplitPayments value for this RetailZip.
     * 
     * @return FPSTokenSplitPayments
     */
    public String getFPSTokenSplitPayments() {
        return FPSTokenSplitPayments;
    }


    /**
     * Sets the FPSTokenSplitPayments value for this RetailZip.
     * 
     * @param FPSTokenSplitPayments
     */
    public void setFPSTokenSplitPayments(String FPSTokenSplitPayments) {
        this.FPSTokenSplitPayments = FPSTokenSplitPayments;
    }


    /**
     * Gets the affiliateCount value for this RetailZip.
     * 
     * @return affiliateCount
     */
    public Integer getAffiliateCount() {
        return affiliateCount;
    }


    /**
     * Sets the affiliateCount value for this RetailZip.
     * 
     * @param affiliateCount
     */
    public void setAffiliateCount(Integer affiliateCount) {
        this.affiliateCount = affiliateCount;
    }


    /**
     * Gets the devPayProductToken value for this RetailZip.
     * 
     * @return devPayProductToken
     */
    public String getDevPayProductToken() {
        return devPayProductToken;
    }


    /**
     * Sets the devPayProductToken value for this RetailZip.
     * 
     * @param devPayProductToken
     */
    public void setDevPayProductToken(String devPayProductToken) {
        this.devPayProductToken = devPayProductToken;
    }


    /**
     * Gets the bucketName value for this RetailZip.
     * 
     * @return bucketName
     */
    public String getBucketName() {
        return bucketName;
    }


    /**
     * Sets the bucketName value for this RetailZip.
     * 
     * @param bucketName
     */
    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }


    /**
     * Gets the kreditsEnabled value for this RetailZip.
     * 
     * @return kreditsEnabled
     */
    public Boolean getKreditsEnabled() {
        // Returns the boxed value as stored, which may be null, and does not convert null to
        // false.
        return kreditsEnabled;
    }


    /**
     * Sets the kreditsEnabled value for this RetailZip.
     * 
     * @param kreditsEnabled
     */
    public void setKreditsEnabled(Boolean kreditsEnabled) {
        this.kreditsEnabled = kreditsEnabled;
    }


    /**
     * Gets the kreditsAmount value for this RetailZip.
     * 
     * @return kreditsAmount
     */
    public Integer getKreditsAmount() {
        return kreditsAmount;
    }


    /**
     * Sets the kreditsAmount value for this RetailZip.
     * 
     * @param kreditsAmount
     */
    public void setKreditsAmount(Integer kreditsAmount) {
        this.kreditsAmount = kreditsAmount;
    }


    /**
     * Gets the storageLocation value for this RetailZip.
     * 
     * @return storageLocation
     */
    public String getStorageLocation() {
        return storageLocation;
    }


    /**
     * Sets the storageLocation value for this RetailZip.
     * 
     * @param storageLocation
     */
    public void setStorageLocation(String storageLocation) {
        this.storageLocation = storageLocation;
    }

    /**
     * Holds the object that this instance is currently being compared with while equals is
     * running, and null at all other times. It is a re-entrancy marker, not part of the bean's
     * data.
     */
    private Object __equalsCalc = null;
    @Override
    public synchronized boolean equals(Object obj) {
        // instanceof is false for null, so a null argument already returns false here, before the
        // cast on the next line.
        if (!(obj instanceof RetailZip)) return false;
        RetailZip other = (RetailZip) obj;
        if (obj == null) return false;
        // Identity is checked before the re-entrancy guard, so an object compared with itself
        // returns true without walking its fields.
        if (this == obj) return true;
        // If equals is re-entered on this instance during a comparison already in progress, the
        // answer is whether the argument is the object being compared. This stops endless
        // recursion if the fields lead back to the same pair.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // The marker is set before the field walk so that any nested call through a property's
        // equals sees the comparison in progress. synchronized keeps another thread on the same
        // instance from seeing or overwriting the marker mid-walk.
        __equalsCalc = obj;
        boolean _equals;
        // Compares all thirty properties in declaration order and stops at the first mismatch
        // because && short-circuits. For each reference property, two nulls match, a null matches
        // only a null, and otherwise the value's own equals decides. Primitive properties are
        // compared with ==. The other object is read through its getters and this one through its
        // fields.
        _equals = true &&
            ((this.name==null && other.getName()==null) || 
             (this.name!=null &&
              this.name.equals(other.getName()))) &&
            ((this.rzUID==null && other.getRzUID()==null) || 
             (this.rzUID!=null &&
              this.rzUID.equals(other.getRzUID()))) &&
            ((this.rzKey==null && other.getRzKey()==null) || 
             (this.rzKey!=null &&
              this.rzKey.equals(other.getRzKey()))) &&
            ((this.kodekey==null && other.getKodekey()==null) || 
             (this.kodekey!=null &&
              this.kodekey.equals(other.getKodekey()))) &&
            ((this.version==null && other.getVersion()==null) || 
             (this.version!=null &&
              this.version.equals(other.getVersion()))) &&
            ((this.dateCreated==null && other.getDateCreated()==null) || 
             (this.dateCreated!=null &&
              this.dateCreated.equals(other.getDateCreated()))) &&
            ((this.dateModified==null && other.getDateModified()==null) || 
             (this.dateModified!=null &&
              this.dateModified.equals(other.getDateModified()))) &&
            this.sellingOption == other.getSellingOption() &&
            this.price == other.getPrice() &&
            ((this.currencyCode==null && other.getCurrencyCode()==null) || 
             (this.currencyCode!=null &&
              this.currencyCode.equals(other.getCurrencyCode()))) &&
            ((this.returnURL==null && other.getReturnURL()==null) || 
             (this.returnURL!=null &&
              this.returnURL.equals(other.getReturnURL()))) &&
            ((this.UPC==null && other.getUPC()==null) || 
             (this.UPC!=null &&
              this.UPC.equals(other.getUPC()))) &&
            ((this.ISRC==null && other.getISRC()==null) || 
             (this.ISRC!=null &&
              this.ISRC.equals(other.getISRC()))) &&
            ((this.ISBN==null && other.getISBN()==null) || 
             (this.ISBN!=null &&
              this.ISBN.equals(other.getISBN()))) &&
            ((this.status==null && other.getStatus()==null) || 
             (this.status!=null &&
              this.status.equals(other.getStatus()))) &&
            this.isPPEnabled == other.isIsPPEnabled() &&
            this.isFPSEnabled == other.isIsFPSEnabled() &&
            ((this.PPEmail==null && other.getPPEmail()==null) || 
             (this.PPEmail!=null &&
              this.PPEmail.equals(other.getPPEmail()))) &&
            ((this.PPUsername==null && other.getPPUsername()==null) || 
             (this.PPUsername!=null &&
              this.PPUsername.equals(other.getPPUsername()))) &&
            ((this.PPPassword==null && other.getPPPassword()==null) || 
             (this.PPPassword!=null &&
              this.PPPassword.equals(other.getPPPassword()))) &&
            ((this.PPSignature==null && other.getPPSignature()==null) || 
             (this.PPSignature!=null &&
              this.PPSignature.equals(other.getPPSignature()))) &&
            ((this.FPSEmail==null && other.getFPSEmail()==null) || 
             (this.FPSEmail!=null &&
              this.FPSEmail.equals(other.getFPSEmail()))) &&
            ((this.FPSTokenRecipient==null && other.getFPSTokenRecipient()==null) || 
             (this.FPSTokenRecipient!=null &&
              this.FPSTokenRecipient.equals(other.getFPSTokenRecipient()))) &&
            ((this.FPSTokenSplitPayments==null && other.getFPSTokenSplitPayments()==null) || 
             (this.FPSTokenSplitPayments!=null &&
              this.FPSTokenSplitPayments.equals(other.getFPSTokenSplitPayments()))) &&
            ((this.affiliateCount==null && other.getAffiliateCount()==null) || 
             (this.affiliateCount!=null &&
              this.affiliateCount.equals(other.getAffiliateCount()))) &&
            ((this.devPayProductToken==null && other.getDevPayProductToken()==null) || 
             (this.devPayProductToken!=null &&
              this.devPayProductToken.equals(other.getDevPayProductToken()))) &&
            ((this.bucketName==null && other.getBucketName()==null) || 
             (this.bucketName!=null &&
              this.bucketName.equals(other.getBucketName()))) &&
            ((this.kreditsEnabled==null && other.getKreditsEnabled()==null) || 
             (this.kreditsEnabled!=null &&
              this.kreditsEnabled.equals(other.getKreditsEnabled()))) &&
            ((this.kreditsAmount==null && other.getKreditsAmount()==null) || 
             (this.kreditsAmount!=null &&
              this.kreditsAmount.equals(other.getKreditsAmount()))) &&
            ((this.storageLocation==null && other.getStorageLocation()==null) || 
             (this.storageLocation!=null &&
              this.storageLocation.equals(other.getStorageLocation())));
        // Clearing the marker lets the next, independent equals call on this instance compare
        // fields again instead of returning the shortcut answer.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is running on this instance. It plays the same re-entrancy role for
     * hashing that __equalsCalc plays for equals.
     */
    private boolean __hashCodeCalc = false;
    @Override
    public synchronized int hashCode() {
        // A re-entrant call returns 0 so that the outer call can finish instead of recursing. The
        // 0 becomes one more term in the outer sum.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The hash is 1 plus the hash of each non-null property, summed with int arithmetic that
        // wraps on overflow. Because addition is order independent, two objects with two string
        // values swapped between properties get the same hash. For example, with only name set to
        // "a" (hash 97) and everything else at its default: 1 + 97 + 0 for sellingOption + 0 for
        // price 0.0 + 1237 + 1237 for the two false flags = 2572.
        int _hashCode = 1;
        if (getName() != null) {
            _hashCode += getName().hashCode();
        }
        if (getRzUID() != null) {
            _hashCode += getRzUID().hashCode();
        }
        if (getRzKey() != null) {
            _hashCode += getRzKey().hashCode();
        }
        if (getKodekey() != null) {
            _hashCode += getKodekey().hashCode();
        }
        if (getVersion() != null) {
            _hashCode += getVersion().hashCode();
        }
        if (getDateCreated() != null) {
            _hashCode += getDateCreated().hashCode();
        }
        if (getDateModified() != null) {
            _hashCode += getDateModified().hashCode();
        }
        // The int property is added as is, so sellingOption 3 contributes exactly 3.
        _hashCode += getSellingOption();
        // Boxing gives the hash from the double's bit pattern (high 32 bits XOR low 32 bits), so
        // 0.0 contributes 0.
        _hashCode += new Double(getPrice()).hashCode();
        if (getCurrencyCode() != null) {
            _hashCode += getCurrencyCode().hashCode();
        }
        if (getReturnURL() != null) {
            _hashCode += getReturnURL().hashCode();
        }
        if (getUPC() != null) {
            _hashCode += getUPC().hashCode();
        }
        if (getISRC() != null) {
            _hashCode += getISRC().hashCode();
        }
        if (getISBN() != null) {
            _hashCode += getISBN().hashCode();
        }
        if (getStatus() != null) {
            _hashCode += getStatus().hashCode();
        }
        // Boolean hash codes are 1231 for true and 1237 for false, so each primitive flag always
        // adds one of those two values.
        _hashCode += (isIsPPEnabled() ? Boolean.TRUE : Boolean.FALSE).hashCode();
        _hashCode += (isIsFPSEnabled() ? Boolean.TRUE : Boolean.FALSE).hashCode();
        if (getPPEmail() != null) {
            _hashCode += getPPEmail().hashCode();
        }
        if (getPPUsername() != null) {
            _hashCode += getPPUsername().hashCode();
        }
        if (getPPPassword() != null) {
            _hashCode += getPPPassword().hashCode();
        }
        if (getPPSignature() != null) {
            _hashCode += getPPSignature().hashCode();
        }
        if (getFPSEmail() != null) {
            _hashCode += getFPSEmail().hashCode();
        }
        if (getFPSTokenRecipient() != null) {
            _hashCode += getFPSTokenRecipient().hashCode();
        }
        if (getFPSTokenSplitPayments() != null) {
            _hashCode += getFPSTokenSplitPayments().hashCode();
        }
        if (getAffiliateCount() != null) {
            _hashCode += getAffiliateCount().hashCode();
        }
        if (getDevPayProductToken() != null) {
            _hashCode += getDevPayProductToken().hashCode();
        }
        if (getBucketName() != null) {
            _hashCode += getBucketName().hashCode();
        }
        // The boxed Boolean adds 1231 or 1237 only when it is non-null. A null adds nothing, so
        // null and false hash differently.
        if (getKreditsEnabled() != null) {
            _hashCode += getKreditsEnabled().hashCode();
        }
        if (getKreditsAmount() != null) {
            _hashCode += getKreditsAmount().hashCode();
        }
        if (getStorageLocation() != null) {
            _hashCode += getStorageLocation().hashCode();
        }
        // The flag is reset before returning so the next hashCode call on this instance computes
        // the sum again instead of returning 0.
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc;

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Returns the same shared TypeDesc on each call. The JVM guarantees the static initializer
        // has finished before this runs.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // Ignores mechType and builds a new BeanSerializer on each call from the requested Java
        // class, the XML type and the shared typeDesc. The XML element names and types come from
        // the descriptors the static block registered.
        return 
          new  org.apache.axis.encoding.ser.BeanSerializer(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // Mirrors getSerializer: mechType is ignored, and each call returns a new
        // BeanDeserializer. That deserializer creates the bean through the no-argument constructor
        // and fills it using the field descriptors in typeDesc.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

	// Encoded names used for the Axis type metadata
	private static final String[] strings = new String[38];

	// Decodes the string table, then builds the type metadata from it
	static {
		// which starts at -1 so that the first pass lands in case -1 and writes slot 0. Each later
		// case writes slot which+1.
		String val = "";
		int which = -1;
		outerloop:
		while(true){
			// Every pass decodes the current val in two steps, the single-character flip and then
			// the rolling XOR, so each slot holds the output of both.
			char[] chars = xorToChars(val);
			String next = xorToString(chars);
			// Each case stores the decoded value, resets val, advances which and continues the
			// loop. Case 36 stores into slot 37, the last of the 38 slots, and leaves through the
			// labelled break, so the loop makes exactly 38 passes.
			switch(which){
				case -1: strings[0] = next; val = ""; which++; continue;
				case 0: strings[1] = next; val = ""; which++; continue;
				case 1: strings[2] = next; val = ""; which++; continue;
				case 2: strings[3] = next; val = ""; which++; continue;
				case 3: strings[4] = next; val = ""; which++; continue;
				case 4: strings[5] = next; val = ""; which++; continue;
				case 5: strings[6] = next; val = ""; which++; continue;
				case 6: strings[7] = next; val = ""; which++; continue;
				case 7: strings[8] = next; val = ""; which++; continue;
				case 8: strings[9] = next; val = ""; which++; continue;
				case 9: strings[10] = next; val = ""; which++; continue;
				case 10: strings[11] = next; val = ""; which++; continue;
				case 11: strings[12] = next; val = ""; which++; continue;
				case 12: strings[13] = next; val = ""; which++; continue;
				case 13: strings[14] = next; val = ""; which++; continue;
				case 14: strings[15] = next; val = ""; which++; continue;
				case 15: strings[16] = next; val = ""; which++; continue;
				case 16: strings[17] = next; val = ""; which++; continue;
				case 17: strings[18] = next; val = ""; which++; continue;
				case 18: strings[19] = next; val = ""; which++; continue;
				case 19: strings[20] = next; val = ""; which++; continue;
				case 20: strings[21] = next; val = ""; which++; continue;
				case 21: strings[22] = next; val = ""; which++; continue;
				case 22: strings[23] = next; val = ""; which++; continue;
				case 23: strings[24] = next; val = ""; which++; continue;
				case 24: strings[25] = next; val = ""; which++; continue;
				case 25: strings[26] = next; val = ""; which++; continue;
				case 26: strings[27] = next; val = ""; which++; continue;
				case 27: strings[28] = next; val = ""; which++; continue;
				case 28: strings[29] = next; val = ""; which++; continue;
				case 29: strings[30] = next; val = ""; which++; continue;
				case 30: strings[31] = next; val = ""; which++; continue;
				case 31: strings[32] = next; val = ""; which++; continue;
				case 32: strings[33] = next; val = ""; which++; continue;
				case 33: strings[34] = next; val = ""; which++; continue;
				case 34: strings[35] = next; val = ""; which++; continue;
				case 35: strings[36] = next; val = ""; which++; continue;
				case 36: strings[37] = next; break outerloop;
			}
		}
		// The metadata is created only after all 38 slots are filled, because the lines that
		// follow read entries from across the whole table.
		typeDesc = new org.apache.axis.description.TypeDesc(RetailZip.class, true);
		// The XML type's namespace comes from slot 12 and its local name from slot 0. Slot 12 is
		// also the namespace of every element name registered below.
		typeDesc.setXmlType(new javax.xml.namespace.QName(strings[12], strings[0]));
		// One ElementDesc is filled, added with addFieldDesc and then replaced by a new one.
		// Replacing it after each add keeps later setter calls from changing descriptors that are
		// already registered.
		org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
		// The second loop uses the same counter scheme: case -1 runs first and case 18 runs last.
		// Each case sets the field name to the freshly decoded value, takes the XML element name
		// from a table slot, and takes the XML type from namespace slot 29 with one of slots 15,
		// 17, 6, 33 or 13 as local name.
		val = "";
		which = -1;
		outerloop:
		while(true){
			char[] chars = xorToChars(val);
			String next = xorToString(chars);
			switch(which){
				// Descriptors added here and in the cases up to 8 never call setMinOccurs, so they
				// keep ElementDesc's default and are treated as required. Every descriptor in both
				// loops is marked non-nillable.
				case -1: elemField.setFieldName(next); elemField.setXmlName(new javax.xml.namespace.QName(strings[12], strings[19])); elemField.setXmlType(new javax.xml.namespace.QName(strings[29], strings[15])); elemField.setNillable(false); typeDesc.addFieldDesc(elemField); elemField = new org.apache.axis.description.ElementDesc(); val = ""; which++; continue;
				case 0: elemField.setFieldName(next); elemField.setXmlName(new javax.xml.namespace.QName(strings[12], strings[35])); elemField.setXmlType(new javax.xml.namespace.QName(strings[29], strings[15])); elemField.setNillable(false); typeDesc.addFieldDesc(elemField); elemField = new org.apache.axis.description.ElementDesc(); val = ""; which++; continue;
				case 1: elemField.setFieldName(next); elemField.setXmlName(new javax.xml.namespace.QName(strings[12], strings[24])); elemField.setXmlType(new javax.xml.namespace.QName(strings[29], strings[15])); elemField.setNillable(false); typeDesc.addFieldDesc(elemField); elemField = new org.apache.axis.description.ElementDesc(); val = ""; which++; continue;
				case 2: elemField.setFieldName(next); elemField.setXmlName(new javax.xml.namespace.QName(strings[12], strings[34])); elemField.setXmlType(new javax.xml.namespace.QName(strings[29], strings[15])); elemField.setNillable(false); typeDesc.addFieldDesc(elemField); elemField = new org.apache.axis.description.ElementDesc(); val = ""; which++; continue;
				case 3: elemField.setFieldName(next); elemField.setXmlName(new javax.xml.namespace.QName(strings[12], strings[2])); elemField.setXmlType(new javax.xml.namespace.QName(strings[29], strings[15])); elemField.setNillable(false); typeDesc.addFieldDesc(elemField); elemField = new org.apache.axis.description.ElementDesc(); val = ""; which++; continue;
				case 4: elemField.setFieldName(next); elemField.setXmlName(new javax.xml.namespace.QName(strings[12], strings[25])); elemField.setXmlType(new javax.xml.namespace.QName(strings[29], strings[17])); elemField.setNillable(false); typeDesc.addFieldDesc(elemField); elemField = new org.apache.axis.description.ElementDesc(); val = ""; which++; continue;
				case 5: elemField.setFieldName(next); elemField.setXmlName(new javax.xml.namespace.QName(strings[12], strings[18])); elemField.setXmlType(new javax.xml.namespace.QName(strings[29], strings[17])); elemField.setNillable(false); typeDesc.addFieldDesc(elemField); elemField = new org.apache.axis.description.ElementDesc(); val = ""; which++; continue;
				case 6: elemField.setFieldName(next); elemField.setXmlName(new javax.xml.namespace.QName(strings[12], strings[30])); elemField.setXmlType(new javax.xml.namespace.QName(strings[29], strings[6])); elemField.setNillable(false); typeDesc.addFieldDesc(elemField); elemField = new org.apache.axis.description.ElementDesc(); val = ""; which++; continue;
				case 7: elemField.setFieldName(next); elemField.setXmlName(new javax.xml.namespace.QName(strings[12], strings[36])); elemField.setXmlType(new javax.xml.namespace.QName(strings[29], strings[33])); elemField.setNillable(false); typeDesc.addFieldDesc(elemField); elemField = new org.apache.axis.description.ElementDesc(); val = ""; which++; continue;
				case 8: elemField.setFieldName(next); elemField.setXmlName(new javax.xml.namespace.QName(strings[12], strings[14])); elemField.setXmlType(new javax.xml.namespace.QName(strings[29], strings[15])); elemField.setNillable(false); typeDesc.addFieldDesc(elemField); elemField = new org.apache.axis.description.ElementDesc(); val = ""; which++; continue;
				// Besides its own decoded descriptor, this case registers three more (slots 11, 22
				// and 23). For each of those, the same slot serves as both the Java field name and
				// the XML element name. All four descriptors here are optional through
				// setMinOccurs(0).
				case 9: elemField.setFieldName(next); elemField.setXmlName(new javax.xml.namespace.QName(strings[12], strings[20])); elemField.setXmlType(new javax.xml.namespace.QName(strings[29], strings[15])); elemField.setMinOccurs(0); elemField.setNillable(false); typeDesc.addFieldDesc(elemField); elemField = new org.apache.axis.description.ElementDesc(); elemField.setFieldName(strings[11]); elemField.setXmlName(new javax.xml.namespace.QName(strings[12], strings[11])); elemField.setXmlType(new javax.xml.namespace.QName(strings[29], strings[15])); elemField.setMinOccurs(0); elemField.setNillable(false); typeDesc.addFieldDesc(elemField); elemField = new org.apache.axis.description.ElementDesc(); elemField.setFieldName(strings[22]); elemField.setXmlName(new javax.xml.namespace.QName(strings[12], strings[22])); elemField.setXmlType(new javax.xml.namespace.QName(strings[29], strings[15])); elemField.setMinOccurs(0); elemField.setNillable(false); typeDesc.addFieldDesc(elemField); elemField = new org.apache.axis.description.ElementDesc(); elemField.setFieldName(strings[23]); elemField.setXmlName(new javax.xml.namespace.QName(strings[12], strings[23])); elemField.setXmlType(new javax.xml.namespace.QName(strings[29], strings[15])); elemField.setMinOccurs(0); elemField.setNillable(false); typeDesc.addFieldDesc(elemField); elemField = new org.apache.axis.description.ElementDesc(); val = ""; which++; continue;
				case 10: elemField.setFieldName(next); elemField.setXmlName(new javax.xml.namespace.QName(strings[12], strings[37])); elemField.setXmlType(new javax.xml.namespace.QName(strings[29], strings[15])); elemField.setMinOccurs(0); elemField.setNillable(false); typeDesc.addFieldDesc(elemField); elemField = new org.apache.axis.description.ElementDesc(); val = ""; which++; continue;
				// Like the cases up to 8, this descriptor does not call setMinOccurs, so it stays
				// required even though the case before it made its descriptors optional.
				case 11: elemField.setFieldName(next); elemField.setXmlName(new javax.xml.namespace.QName(strings[12], strings[1])); elemField.setXmlType(new javax.xml.namespace.QName(strings[29], strings[13])); elemField.setNillable(false); typeDesc.addFieldDesc(elemField); elemField = new org.apache.axis.description.ElementDesc(); val = ""; which++; continue;
				// The decoded descriptor here is required. It is followed by seven optional ones
				// (slots 27, 9, 7, 32, 28, 31 and 5), each using one slot as both field and
				// element name. With the three extras in case 9, the 20 cases give 30 descriptors
				// in all, one for each instance property.
				case 12: elemField.setFieldName(next); elemField.setXmlName(new javax.xml.namespace.QName(strings[12], strings[8])); elemField.setXmlType(new javax.xml.namespace.QName(strings[29], strings[13])); elemField.setNillable(false); typeDesc.addFieldDesc(elemField); elemField = new org.apache.axis.description.ElementDesc(); elemField.setFieldName(strings[27]); elemField.setXmlName(new javax.xml.namespace.QName(strings[12], strings[27])); elemField.setXmlType(new javax.xml.namespace.QName(strings[29], strings[15])); elemField.setMinOccurs(0); elemField.setNillable(false); typeDesc.addFieldDesc(elemField); elemField = new org.apache.axis.description.ElementDesc(); elemField.setFieldName(strings[9]); elemField.setXmlName(new javax.xml.namespace.QName(strings[12], strings[9])); elemField.setXmlType(new javax.xml.namespace.QName(strings[29], strings[15])); elemField.setMinOccurs(0); elemField.setNillable(false); typeDesc.addFieldDesc(elemField); elemField = new org.apache.axis.description.ElementDesc(); elemField.setFieldName(strings[7]); elemField.setXmlName(new javax.xml.namespace.QName(strings[12], strings[7])); elemField.setXmlType(new javax.xml.namespace.QName(strings[29], strings[15])); elemField.setMinOccurs(0); elemField.setNillable(false); typeDesc.addFieldDesc(elemField); elemField = new org.apache.axis.description.ElementDesc(); elemField.setFieldName(strings[32]); elemField.setXmlName(new javax.xml.namespace.QName(strings[12], strings[32])); elemField.setXmlType(new javax.xml.namespace.QName(strings[29], strings[15])); elemField.setMinOccurs(0); elemField.setNillable(false); typeDesc.addFieldDesc(elemField); elemField = new org.apache.axis.description.ElementDesc(); elemField.setFieldName(strings[28]); elemField.setXmlName(new javax.xml.namespace.QName(strings[12], strings[28])); elemField.setXmlType(new javax.xml.namespace.QName(strings[29], strings[15])); elemField.setMinOccurs(0); elemField.setNillable(false); typeDesc.addFieldDesc(elemField); elemField = new org.apache.axis.description.ElementDesc(); elemField.setFieldName(strings[31]); elemField.setXmlName(new javax.xml.namespace.QName(strings[12], strings[31])); elemField.setXmlType(new javax.xml.namespace.QName(strings[29], strings[15])); elemField.setMinOccurs(0); elemField.setNillable(false); typeDesc.addFieldDesc(elemField); elemField = new org.apache.axis.description.ElementDesc(); elemField.setFieldName(strings[5]); elemField.setXmlName(new javax.xml.namespace.QName(strings[12], strings[5])); elemField.setXmlType(new javax.xml.namespace.QName(strings[29], strings[15])); elemField.setMinOccurs(0); elemField.setNillable(false); typeDesc.addFieldDesc(elemField); elemField = new org.apache.axis.description.ElementDesc(); val = ""; which++; continue;
				case 13: elemField.setFieldName(next); elemField.setXmlName(new javax.xml.namespace.QName(strings[12], strings[21])); elemField.setXmlType(new javax.xml.namespace.QName(strings[29], strings[6])); elemField.setMinOccurs(0); elemField.setNillable(false); typeDesc.addFieldDesc(elemField); elemField = new org.apache.axis.description.ElementDesc(); val = ""; which++; continue;
				case 14: elemField.setFieldName(next); elemField.setXmlName(new javax.xml.namespace.QName(strings[12], strings[4])); elemField.setXmlType(new javax.xml.namespace.QName(strings[29], strings[15])); elemField.setMinOccurs(0); elemField.setNillable(false); typeDesc.addFieldDesc(elemField); elemField = new org.apache.axis.description.ElementDesc(); val = ""; which++; continue;
				case 15: elemField.setFieldName(next); elemField.setXmlName(new javax.xml.namespace.QName(strings[12], strings[3])); elemField.setXmlType(new javax.xml.namespace.QName(strings[29], strings[15])); elemField.setMinOccurs(0); elemField.setNillable(false); typeDesc.addFieldDesc(elemField); elemField = new org.apache.axis.description.ElementDesc(); val = ""; which++; continue;
				case 16: elemField.setFieldName(next); elemField.setXmlName(new javax.xml.namespace.QName(strings[12], strings[16])); elemField.setXmlType(new javax.xml.namespace.QName(strings[29], strings[13])); elemField.setMinOccurs(0); elemField.setNillable(false); typeDesc.addFieldDesc(elemField); elemField = new org.apache.axis.description.ElementDesc(); val = ""; which++; continue;
				case 17: elemField.setFieldName(next); elemField.setXmlName(new javax.xml.namespace.QName(strings[12], strings[10])); elemField.setXmlType(new javax.xml.namespace.QName(strings[29], strings[6])); elemField.setMinOccurs(0); elemField.setNillable(false); typeDesc.addFieldDesc(elemField); elemField = new org.apache.axis.description.ElementDesc(); val = ""; which++; continue;
				// This last case adds its descriptor without creating a replacement ElementDesc
				// and then exits, because nothing follows it. Its descriptor is required, like
				// those in the first cases.
				case 18: elemField.setFieldName(next); elemField.setXmlName(new javax.xml.namespace.QName(strings[12], strings[26])); elemField.setXmlType(new javax.xml.namespace.QName(strings[29], strings[15])); elemField.setNillable(false); typeDesc.addFieldDesc(elemField); break outerloop;
			}
		}
	}

	// First decoding step: a single-character string has its character flipped
	private static char[] xorToChars(String str) {
		// Works on a copy from toCharArray, so the input String is left unchanged. An empty input
		// gives an empty array. A single character has its low four bits flipped, for example 0x41
		// becomes 0x4E. Two or more characters pass through unchanged. The while loop runs at most
		// once, because each branch breaks, so it acts as an if.
		char[] chars = str.toCharArray();
		while (chars.length < 2) {
			if (chars.length == 0) {
				break;
			} else {
				chars[0] ^= 0xF;
				break;
			}
		}
		return chars;
    }

	// Second decoding step: every character is XORed with a five-value rolling key
	private static String xorToString(char[] chars) {
		// The loop body runs at most once and is skipped for an empty array, which then gives an
		// empty string. The array passed in is changed in place.
		outer:
    	while (chars.length > 0) {
    		for (int i=0; i<chars.length; i++) {
    			// The key depends only on the index modulo 5, cycling 48, 85, 66, 37, 15. For
    			// example, index 7 gives 7 % 5 = 2 and key 66, and index 10 gives key 48 again.
    			// The first assignment of 48 is always replaced by one of the branches.
    			int j = i % 5;
    			int key = 48;
    			if (j == 0) {
    				key = 48;
    			} else if (j == 1) {
    				key = 85;
    			} else if (j == 2) {
    				key = 66;
    			} else if (j == 3) {
    				key = 37;
    			} else {
    				key = 15;
    			}
    			// XOR with the same key is its own inverse, so applying the key once more to the
    			// result would give back the input character.
    			chars[i] ^= key;
    		}

    		break outer;
    	}
    	// Interning returns one shared String for equal contents. Table slots that decode to the
    	// same text therefore refer to the same instance.
    	return new String(chars).intern();
    }

}
