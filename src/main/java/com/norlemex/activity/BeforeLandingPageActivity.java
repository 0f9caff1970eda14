/*
 * Empty page; TitleActivity shows this class's simple name as its content.
 */
package com.norlemex.activity;

public class BeforeLandingPageActivity extends TitleActivity {
}
