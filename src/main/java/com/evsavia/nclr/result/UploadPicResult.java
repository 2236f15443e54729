package com.evsavia.nclr.result;

/**
 * Picture upload response; data is the uploaded picture's address.
 */
public class UploadPicResult extends DataResult<String> {
}
