package jd.dd.waiter.v3.todo.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import jd.dd.waiter.v3.compose.DDImage

/**
 * Stored as a lambda so the same 12dp icon content can be passed wherever a composable slot is
 * expected; the empty description gives screen readers no label.
 */
private val iconLambda: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_response),
        contentDescription = "",
        modifier = Modifier.size(12.dp)
    )
}

/**
 * 16dp avatar clipped to a circle; placeHolderRes is the resource passed to DDImage alongside the
 * fixed url.
 */
private val avatarLambda: @Composable () -> Unit = {
    DDImage(
        modifier = Modifier
            .size(16.dp)
            .clip(CircleShape),
        url = "https://bkimg.cdn.bcebos.com/pic/cf1b9d16fdfaaf51f3deebfd940d83eef01f3a29cc62?x-bce-process=image/format,f_auto/quality,Q_70/resize,m_lfit,limit_1,w_536",
        placeHolderRes = R.drawable.ic_gender_male
    )
}
