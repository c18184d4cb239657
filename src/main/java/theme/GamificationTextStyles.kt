package theme

import app.theme.Typography

/** Text styles of the home feed game banner, on the app's typography. */
val couponTextStyle = Typography.largeHeavy
val gameIntroductionTextStyle = Typography.medium
val gameTitleTextStyle = Typography.titleSmall
